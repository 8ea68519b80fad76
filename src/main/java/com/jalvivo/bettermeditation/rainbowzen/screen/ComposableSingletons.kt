/*
 * Holds Compose lambdas for the Rainbow Zen screen as values on an object, so each lambda is
 * created once and the same instance is reused on every recomposition.
 */
package com.jalvivo.bettermeditation.rainbowzen.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jalvivo.bettermeditation.R

object ComposableSingletons {
    object RainbowZenScreenKt {
        /**
         * Empty content slot: it accepts padding values but draws nothing.
         */
        val contentLambda: @Composable (PaddingValues) -> Unit = {}

        /**
         * Each icon passes a null content description, so Compose treats it as decorative and
         * accessibility services announce nothing for it.
         */
        val closeIconLambda: @Composable () -> Unit = {
            Image(
                painterResource(R.drawable.ic_button_close),
                null,
            )
        }

        val backIconLambda: @Composable () -> Unit = {
            Image(
                painterResource(R.drawable.ic_button_back),
                null,
            )
        }

        val magicIconLambda: @Composable () -> Unit = {
            Image(
                painterResource(R.drawable.ic_button_magic),
                null,
            )
        }
    }
}
