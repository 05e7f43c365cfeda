/*
 * Drives MainActivity through the Compose test rule and checks the visible texts after button
 * presses. The helpers assert that each text exists and scroll to, then click, each button in
 * order. The tests cover navigation limits, counts after remembering and forgetting, the header
 * toggles, navigation-bar insets and the preview content.
 */
package com.example.myapplication

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.isToggleable
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun shows(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertExists() }

    private fun press(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).performScrollTo().performClick() }

    @Test
    fun startAndStudy() {
        shows("Вопрос 1 из 3", "Изучено 0 из 3", questions[0].text)
        rule.onNodeWithText("← Назад").assertIsNotEnabled()
        press("Показать ответ")
        shows("Ответ: " + questions[0].answer)
        press("Вперёд →")
        shows("Вопрос 2 из 3", questions[1].text, "Показать ответ")
        press("Вперёд →")
        // The third card is at lastIndex 2, so next is disabled.
        rule.onNodeWithText("Вперёд →").assertIsNotEnabled()
    }

    @Test
    fun progress() {
        press("Показать ответ", "Запомнил")
        // Removing the first card keeps position 0, so the former second card comes first.
        shows("Изучено 1 из 3", "Вопрос 1 из 2", questions[1].text, "Показать ответ")
        // On the last remaining question the index is kept inside the shorter list.
        press("Вперёд →", "Запомнил")
        // Position 1 among two cards becomes 0 among one, leaving questions[1].
        shows("Изучено 2 из 3", "Вопрос 1 из 1", questions[1].text)
        press("Забыл")
        shows("Изучено 0 из 3", "Вопрос 1 из 3", questions[0].text)
        press("Запомнил", "Запомнил", "Запомнил")
        shows("Все вопросы изучены 🎉")
        // The all-studied screen returns early, so forgot is gone too.
        rule.onNodeWithText("Забыл").assertDoesNotExist()
    }

    @Test
    fun header() {
        press("Вперёд →")
        // The boxes of the header: the shuffle box, then the hide-answers box.
        val boxes = rule.onAllNodes(isToggleable())
        // With hiding off, the answer shows without the button, at the position the earlier next
        // press reached.
        boxes[1].performClick()
        shows("Вопрос 2 из 3", "Ответ: " + questions[1].answer)
        rule.onNodeWithText("Показать ответ").assertDoesNotExist()
        boxes[0].performClick()
        shows("Вопрос 1 из 3")
    }

    @Test
    fun insets() {
        val view = rule.activity.window.decorView
        val before = rule.onNodeWithText("Изучено 0 из 3").fetchSemanticsNode().boundsInRoot
        // Insets.of takes left, top, right, bottom: 100 px left and bottom, so the text should
        // move right by exactly 100 and keep its top.
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(100, 0, 0, 100))
            .build().toWindowInsets()
        rule.runOnUiThread { view.dispatchApplyWindowInsets(insets) }
        val after = rule.onNodeWithText("Изучено 0 из 3").fetchSemanticsNode().boundsInRoot
        assertEquals(before.left + 100, after.left)
        assertEquals(before.top, after.top)
    }

    @Test
    fun preview() {
        // The preview brings its own two questions, one already studied.
        rule.runOnUiThread { rule.activity.setContent { PreviewQuestionViewer() } }
        shows("Изучено 1 из 2", "Что такое баг?")
        press("Показать ответ")
        shows("Ответ: Ошибка, вызывающая неверное поведение программы.")
        press("Забыл")
        shows("Изучено 0 из 2", "Что такое тест-кейс?")
        rule.onAllNodes(isToggleable())[0].performClick()
        // A baseline count taken with shuffle on; ten next/back round trips must keep it, since
        // the shuffled order is remembered until the remaining list or the mode changes.
        val first = rule.onAllNodesWithText("Что такое баг?").fetchSemanticsNodes().size
        repeat(10) {
            press("Вперёд →", "← Назад")
            assertEquals(first, rule.onAllNodesWithText("Что такое баг?").fetchSemanticsNodes().size)
        }
        // Remembering resets showAnswer, so the next card asks for the button again.
        press("Показать ответ", "Запомнил")
        shows("Показать ответ")
        press("Запомнил")
        shows("Все вопросы изучены 🎉")
    }
}
