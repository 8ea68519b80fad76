/*
 * Holds one reusable composable lambda that shows a "write here your thoughts" placeholder line.
 * It uses the body style from LocalAppTypography and the fontMinor colour from LocalAppColors,
 * with 0.6f passed alongside that colour.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.b1_2

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography

import n0.f_2

/**
 * Created once when the file loads, with the key -2017408242 and false as arguments; callers
 * invoke it with a Composer and a changed bitmask.
 */
val writeHereTextLambda: ComposableLambdaImpl =
    a_2.c(
        -2017408242,
        { composer: Composer, changed: Int ->
            // Nothing changed and the composer may skip: reuse the previous output
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val text = f_2.a(R.string.write_here_your_thoughts, composer)
                // consume reads the nearest provided value of each composition local, so the style
                // and colour follow the surrounding theme.
                val style = composer.consume(LocalAppTypography).body
                val color = b1_2.b(composer.consume(LocalAppColors).fontMinor, 0.6f)
                // Apart from the text, modifier, colour and style, the arguments are zeros, nulls,
                // false and fixed integer flags.
                TextKt.b(
                    text,
                    PaddingKt.j(SizeKt.h(Modifier, 1.0f), 16f, 0.0f, 11f, 0.0f, 10),
                    color,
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
                    style,
                    composer,
                    48,
                    0,
                    65528,
                )
            }
        },
        false,
    )
