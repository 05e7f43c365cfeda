package com.example.myapplication

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Pads for the insets derived from the IME and the navigation bars,
 * on the start, end and bottom sides.
 */
val NavigationBarsWithImePaddingModifier = Modifier.composed {
    val ime = LocalWindowInsets.current.ime
    val navBars = LocalWindowInsets.current.navigationBars
    // Keyed on both inset objects, so the derived insets are rebuilt only when the local insets
    // change.
    val insets = remember(ime, navBars) { derivedWindowInsetsTypeOf(ime, navBars) }
    // The top side is left unpadded.
    padding(rememberInsetsPaddingValues(insets, applyStart = true, applyEnd = true, applyBottom = true))
}
