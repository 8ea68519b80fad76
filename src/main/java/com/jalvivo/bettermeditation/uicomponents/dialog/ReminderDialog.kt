package com.jalvivo.bettermeditation.uicomponents.dialog

import androidx.compose.animation.e_2
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.b1_2
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

/**
 * Shows text only while the picker is Collapsed. An Expanded picker renders nothing here. The
 * colour is derived from the theme's error colour, and the style is the theme's bodyAccent
 * typography.
 */
internal val ReminderDialogLambda: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
    -889715042,
    { _: e_2, timePickerState: TimePickerState, composer: Composer, _: Int ->
        if (timePickerState is TimePickerState.Collapsed) TextKt.b(
            timePickerState.formattedTime,
            null,
            b1_2.b(composer.K(LocalColors).error, 0.1f),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer.K(LocalTypography).bodyAccent,
            composer,
            0,
            0,
            65530
        )
    },
    false
)
