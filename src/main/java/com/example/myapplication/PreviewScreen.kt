/*
 * Renders an interactive flashcard screen for the design preview, using two hardcoded questions
 * instead of real data. Progress lives in remembered Compose state: a set of studied indices into
 * the full list, a position in the current list, and flags for random order, answer hiding and
 * answer reveal. Each recomposition filters out studied questions, optionally shuffles the rest,
 * and picks the question at the clamped position. The buttons only change that state, and the next
 * recomposition rebuilds the view from it. When no question remains, a finished message replaces
 * the whole card.
 */
package com.example.myapplication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.example.myapplication.ui.theme.MyApplicationTheme

/**
 * Wraps the screen in the app theme so the preview uses the same colors and typography as the app.
 */
@Preview(showBackground = true, name = "Карточки — тёмная тема")
@Composable
fun PreviewQuestionViewer() {
    MyApplicationTheme {
        QuestionViewerPreview()
    }
}

/**
 * Keeps all state local through remember, so it lasts across recompositions of this call but is
 * lost when the composable leaves the composition; nothing is passed in or returned.
 */
@Composable
fun QuestionViewerPreview() {
    val fakeQuestions = listOf(
        Question("Что такое тест-кейс?", "Это сценарий проверки функциональности."),
        Question("Что такое баг?", "Ошибка, вызывающая неверное поведение программы.")
    )

    // Holds indices into fakeQuestions, not into the filtered list, so marking and filtering agree
    // even when the order is shuffled. Starting with {0} leaves only the second question, so the
    // counter reads 1 of 2 and both navigation buttons start disabled.
    var studiedQuestions by remember { mutableStateOf(setOf(0)) } // первый вопрос "отмечен"
    var currentIndex by remember { mutableStateOf(0) }
    var isRandom by remember { mutableStateOf(false) }
    // Kept as the MutableState object itself rather than a delegated var, so it is read and
    // written through .value below.
    val hideAnswers = remember { mutableStateOf(true) }
    var showAnswer by remember { mutableStateOf(false) }

    val remainingQuestions = fakeQuestions.filterIndexed { index, _ -> index !in studiedQuestions }
    // Shuffled again only when the remaining questions or the mode change, so the order holds
    // while an answer is revealed or the user moves between questions.
    val shuffled = remember(remainingQuestions, isRandom) {
        if (isRandom) remainingQuestions.shuffled() else remainingQuestions
    }

    // Clamping keeps the index inside the list. An empty list gives getOrNull(0) == null, which
    // shows the finished message.
    val currentQuestion = shuffled.getOrNull(currentIndex.coerceIn(0, maxOf(shuffled.lastIndex, 0)))

    // A null question means the filtered list is empty, which happens once every question has been
    // marked.
    if (currentQuestion != null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Изучено ${studiedQuestions.size} из ${fakeQuestions.size}",
                style = MaterialTheme.typography.bodyMedium)

            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Toggling changes a remember key, so the list is shuffled anew or returned to its
                // original order, and the position goes back to the first question of that list.
                Checkbox(
                    checked = isRandom,
                    onCheckedChange = {
                        isRandom = it
                        currentIndex = 0 // сброс позиции
                    }
                )
                Text("🔀 Случайный порядок")
            }

            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Unticking shows every answer at once, since the branch below then ignores
                // showAnswer.
                Checkbox(
                    checked = hideAnswers.value,
                    onCheckedChange = { hideAnswers.value = it }
                )
                Text("Скрывать ответы")
            }

            // Counts against the filtered list, so the numbering covers only questions not yet
            // studied.
            Text(
                text = "Вопрос ${currentIndex + 1} из ${shuffled.size}",
                style = MaterialTheme.typography.titleMedium
            )

            Text(
                text = currentQuestion.text,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )

            // showAnswer is one flag shared by all cards, which is why each button that changes
            // the card sets it back to false.
            if (hideAnswers.value && !showAnswer) {
                Button(
                    onClick = { showAnswer = true },
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text("Показать ответ")
                }
            } else {
                Text(
                    text = "Ответ: ${currentQuestion.answer}",
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The same check guards onClick and enabled, so the index never drops below 0.
                Button(
                    onClick = {
                        if (currentIndex > 0) {
                            currentIndex--
                            showAnswer= false
                        }
                    },
                    enabled = currentIndex > 0
                ) {
                    Text("← Назад")
                }

                Spacer(Modifier.width(12.dp))

                // Stops at the last index of the filtered list; with two remaining questions the
                // index moves from 0 to 1, and then the button disables.
                Button(
                    onClick = {
                        if (currentIndex < shuffled.lastIndex) {
                            currentIndex++
                            showAnswer= false
                        }
                    },
                    enabled = currentIndex < shuffled.lastIndex
                ) {
                    Text("Вперёд →")
                }
            }

            // indexOf finds the card's position in the full list by equality, so the studied set
            // keeps full-list indices whatever the shuffle; if two questions are equal, the first
            // match's index is added. Example: at position 1 of a two-item list, the cap is max(0,
            // 0) = 0, so the view moves to the one remaining card.
            Button(
                onClick = {
                    studiedQuestions = studiedQuestions + fakeQuestions.indexOf(currentQuestion)
                    // The list loses one question, so the index stays within its new last index.
                    currentIndex = currentIndex.coerceAtMost(maxOf(shuffled.size - 2, 0))
                    showAnswer= false
                },
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Text("Запомнил")
            }

            // Clears every mark, including the one preset at start, so all questions return and
            // viewing restarts at the first.
            Button(
                onClick = {
                    studiedQuestions = emptySet()
                    currentIndex = 0
                    showAnswer= false
                },
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary)
            ) {
                Text("Забыл")
            }

            Button(
                onClick = {},
            ) {
                Text("Редактировать вопрос")
            }
        }
    } else {
        // The Забыл button lives only inside the card, so this message offers no way to reset
        // progress.
        Text("Все вопросы изучены 🎉", modifier = Modifier.padding(32.dp))
    }
}
