/*
 * Wraps Toolbar as content for an AnimatedVisibilityScope.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable

@OptIn(ExperimentalAnimationApi::class)
private class ToolbarVisibilityContent(
    private val content: SubscriptionState.Content,
) : (@Composable AnimatedVisibilityScope.() -> Unit) {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Toolbar(content = content)
    }
}
