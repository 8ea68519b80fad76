/*
 * Stateless singleton constraint that links the scope's e anchor to c of the scope's c with the
 * default margin, then calls a with scope.c.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.constraintlayout.compose.ConstrainScope

internal object MoodTrackerContentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.e.linkTo(
            anchor = scope.c.c,
        )
        scope.a(scope.c)
    }
}
