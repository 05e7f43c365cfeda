/*
 * Runs a three-card flashcard study screen in Compose. MainActivity hosts QuestionScreen, which
 * keeps the position, the remaining list, the studied set and two mode flags in MutableState
 * holders shared with the QuestionColumnContent header, so both read and write the same values.
 * Each recomposition derives the displayed list from the remaining questions and picks the card at
 * the position. It then shows either the all-studied text or the card with buttons that change
 * that shared state.
 */
package com.example.myapplication

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.example.myapplication.ui.theme.MyApplicationTheme
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsPadding

/**
 * Cards appear in this order unless shuffle mode is on.
 */
val questions = listOf(
    Question("Что такое регрессия?", "Поломка того, что раньше работало."),
    Question("Что такое смоук-тест?", "Быстрая проверка главных функций."),
    Question("Что такое граничные значения?", "Значения на краях допустимых диапазонов.")
)

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge to edge, so that the insets reach ProvideWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            MyApplicationTheme {
                ProvideWindowInsets {
                    QuestionScreen(questions)
                }
            }
        }
    }
}

/**
 * Owns the state that QuestionColumnContent shows as the header, and shows the card under it.
 */
@Composable
fun QuestionScreen(questions: List<Question>) {
    // A position in shown, not in questions; forgot resets it to zero and remembered clamps it.
    val currentIndex = remember { mutableStateOf(0) }
    // Starts as the full list and loses one card per remembered press.
    val remainingQuestions = remember { mutableStateOf(questions) }
    val studiedQuestions = remember { mutableStateOf(setOf<Int>()) }
    val isRandom = remember { mutableStateOf(false) }
    val hideAnswers = remember { mutableStateOf(true) }
    // Local to this screen and not shared with the header; every button that changes the card sets
    // it back to false.
    var showAnswer by remember { mutableStateOf(false) }
    // No keys, so the header is built once and keeps these same holders for the life of the
    // composition.
    val header = remember {
        QuestionColumnContent(questions, currentIndex, remainingQuestions, studiedQuestions, isRandom, hideAnswers)
    }

    // Shuffled again only when the remaining questions or the mode change.
    val shown = remember(remainingQuestions.value, isRandom.value) {
        if (isRandom.value) remainingQuestions.value.shuffled() else remainingQuestions.value
    }
    // Null once the remaining list is empty: lastIndex is -1, so position 0 is out of range.
    val currentQuestion = shown.getOrNull(currentIndex.value)

    // The early return skips the whole column, so no button, forgot included, remains on the
    // all-studied screen.
    if (currentQuestion == null) {
        Text(stringResource(R.string.all_studied), modifier = Modifier.padding(32.dp))
        return
    }
    Column(
        modifier = NavigationBarsWithImePaddingModifier
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        with(header) { invoke() }

        Text(
            text = currentQuestion.text,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

        // With hiding off, the answer always shows; with it on, only after the button sets
        // showAnswer.
        if (hideAnswers.value && !showAnswer) {
            Button(onClick = { showAnswer = true }) {
                Text(stringResource(R.string.show_answer))
            }
        } else {
            Text(stringResource(R.string.answer, currentQuestion.answer))
        }

        Row {
            Button(
                onClick = {
                    currentIndex.value--
                    showAnswer = false
                },
                enabled = currentIndex.value > 0
            ) {
                Text(stringResource(R.string.previous))
            }

            Spacer(Modifier.width(12.dp))

            // With three shown cards lastIndex is 2, so at position 2 this is disabled and the
            // position never passes the end; back is likewise disabled at 0.
            Button(
                onClick = {
                    currentIndex.value++
                    showAnswer = false
                },
                enabled = currentIndex.value < shown.lastIndex
            ) {
                Text(stringResource(R.string.next))
            }
        }

        // Records the card's position in the full list, drops the card and clamps the position.
        // Example: three left at position 2, so two remain, lastIndex is 1 and the position
        // becomes 1. On the last card lastIndex becomes -1, and maxOf keeps the position at 0,
        // which then finds no card. In shuffle mode the new list changes the remember key, so the
        // rest is reshuffled.
        Button(
            onClick = {
                studiedQuestions.value += questions.indexOf(currentQuestion)
                remainingQuestions.value -= currentQuestion
                // Keeps the index inside the shorter list.
                currentIndex.value = currentIndex.value.coerceAtMost(maxOf(remainingQuestions.value.lastIndex, 0))
                showAnswer = false
            }
        ) {
            Text(stringResource(R.string.remembered))
        }

        // Undoes all progress: full list, empty studied set, first position, answer hidden.
        Button(
            onClick = {
                studiedQuestions.value = emptySet()
                remainingQuestions.value = questions
                currentIndex.value = 0
                showAnswer = false
            },
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary)
        ) {
            Text(stringResource(R.string.forgot))
        }
    }
}
