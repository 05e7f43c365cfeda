package com.example.myapplication

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): MainActivity under Robolectric, the device's stand-in. Presses the
 * buttons named in -Dtaps, comma-separated, saves the screen as target/screen.png and prints the
 * texts on it. Not a test: surefire's default run leaves it out, and it asserts nothing.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Without the property, the empty default splits into one blank entry, which the filter
        // drops, so nothing is pressed. Trim allows spaces after commas.
        System.getProperty("taps", "").split(",").filter { it.isNotBlank() }
            .forEach { rule.onNodeWithText(it.trim()).performScrollTo().performClick() }
        // Lets the last click's recomposition settle before the screen is drawn.
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Draws on the UI thread into a bitmap the size of the decor view.
        rule.runOnUiThread { view.draw(Canvas(screen)) }
        // PNG is lossless, so the quality argument 100 has no effect.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Prints one line per node with text, its texts joined by commas.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .forEach { println(it.config[SemanticsProperties.Text].joinToString()) }
    }
}
