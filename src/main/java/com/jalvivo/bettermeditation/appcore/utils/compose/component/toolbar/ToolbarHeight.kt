package com.jalvivo.bettermeditation.appcore.utils.compose.component.toolbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height that ExpandedToolbar takes over a list: its 18dp paddings around one 20dp line, below the
 * status bar.
 */
val toolbarHeight: Dp
    @Composable get() = 56.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
