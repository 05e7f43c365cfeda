/*
 * Draws a quiz progress and settings panel over state holders that the caller shares with it.
 * Reading each MutableState value inside invoke makes the panel recompose when the caller changes
 * it, and the checkbox callbacks write straight back into those same holders.
 */
package com.example.myapplication

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class QuestionColumnContent(
    private val questions: List<Question>,
    private val currentIndex: MutableState<Int>,
    private val remainingQuestions: MutableState<List<Question>>,
    private val studiedQuestions: MutableState<Set<Int>>,
    private val isRandom: MutableState<Boolean>,
    private val hideAnswers: MutableState<Boolean>
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be called where a ColumnScope
     * receiver is in scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                stringResource(
                    R.string.question_number,
                    currentIndex.value + 1,
                    remainingQuestions.value.size
                )
            )
            // The studied count is the size of a set of indices, so marking the same question
            // twice counts it once.
            Text(stringResource(R.string.studied_questions, studiedQuestions.value.size, questions.size))
            Divider(modifier = Modifier.padding(vertical = 8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Changing the order restarts from the first question
                Checkbox(checked = isRandom.value, onCheckedChange = {
                    isRandom.value = it
                    currentIndex.value = 0
                })
                Text(stringResource(R.string.shuffle_order))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This only flips the flag; unlike the shuffle box, it keeps the current position.
                Checkbox(checked = hideAnswers.value, onCheckedChange = {
                    hideAnswers.value = it
                })
                Text(stringResource(R.string.hide_answers))
            }
        }
    }
}
