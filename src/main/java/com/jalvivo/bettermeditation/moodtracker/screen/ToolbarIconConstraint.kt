/*
 * Singleton constraint that only calls b with the scope's c. It takes no reference, so its effect
 * depends on nothing but the scope passed in.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.constraintlayout.compose.ConstrainScope

internal object ToolbarIconConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.b(scope.c)
    }
}
