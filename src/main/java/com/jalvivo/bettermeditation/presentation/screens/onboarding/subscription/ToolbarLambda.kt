/*
 * Stores Toolbar's content and changed flags so that each invoke calls Toolbar with them and the
 * Composer it is given.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.compose.animation.b0_2
import androidx.compose.runtime.Composer

import kotlin.Unit
import kotlin.jvm.functions.Function2

// Restarts the toolbar composition with the captured content.
internal class ToolbarLambda(
    private val content: SubscriptionState.Content,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // Sets bit 0 of changed, so 6 becomes 7 and 7 stays 7; the force argument is ignored.
        Toolbar(content, composer, b0_2.e(changed or 1))
    }
}
