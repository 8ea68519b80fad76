/*
 * Builds a clickable modifier that drops any click arriving within a set interval of the last
 * accepted one, and is meant to be used as a composed-modifier factory. A remembered Throttler
 * keeps the last accepted time across recompositions, and the other arguments pass straight to
 * clickable.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal class ClickableThrottleComposed(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val throttle: Long,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // remember has no key, so the interval is fixed at first composition; lastClickTime starts
        // at 0, so the first click always passes.
        val throttler = remember { Throttler(throttle) }
        val interactionSource = remember { MutableInteractionSource() }
        val indication = LocalIndication.current
        return Modifier.clickable(
            onClick = {
                // Ignore clicks that arrive before the throttle interval has passed.
                val currentTime = System.currentTimeMillis()
                if (
                    currentTime - throttler.lastClickTime >= throttler.intervalMillis
                ) {
                    onClick()
                    // The time is stored only for accepted clicks, so rejected taps don't extend
                    // the wait.
                    throttler.lastClickTime = currentTime
                }
            },
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
        )
    }
}
