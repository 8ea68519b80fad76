package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads only the top edge by the status bar insets.
fun Modifier.statusBarsPadding(): Modifier = composed {
    // The flags run start, top, end, bottom; composed is needed to read insets inside composition.
    padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.statusBars, false, true, false, false))
}
