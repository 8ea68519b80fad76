/*
 * Keeps the sleep screen's title list item as one shared composable lambda; because it lives in an
 * object, the same instance is reused wherever it is passed.
 */
package com.jalvivo.bettermeditation.sleep.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

/**
 * The title text comes from the sleep toolbar string resource, takes the theme's error color and
 * the subtitle2 style, and reads both from the composition locals when it composes.
 */
internal object ComposableSingletonsSleepScreen {
    // List item with the screen title followed by a 100dp gap
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.home_toolbar_title_sleep),
            modifier = WindowInsetsPadding_androidKt.b(Modifier.padding(16.dp)),
            color = LocalColors.current.error,
            style = LocalTypography.current.subtitle2
        )
        k0_2.a(WindowInsetsPadding_androidKt.b(SizeKt.n(Modifier, 100f)), currentComposer, 0)
    }
}
