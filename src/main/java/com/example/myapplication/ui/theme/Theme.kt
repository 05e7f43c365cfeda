package com.example.myapplication.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Material3 theme: the dark colour scheme, with the content on its surface colour so
 * that text keeps the matching readable colour.
 */
@Composable
fun MyApplicationTheme(content: @Composable () -> Unit) {
    // Always the dark scheme with its defaults. The system's light or dark setting is not
    // consulted here.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Surface(content = content)
    }
}
