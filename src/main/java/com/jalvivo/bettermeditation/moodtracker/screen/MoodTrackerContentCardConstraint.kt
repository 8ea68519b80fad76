/*
 * Constraint block for an element laid out relative to the card reference given at construction.
 * It links the scope's e anchor to the card's e anchor with a 4dp margin, then calls a with the
 * scope's c.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MoodTrackerContentCardConstraint(
    private val card: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.e.linkTo(
            anchor = card.e,
            margin = 4.dp,
        )
        scope.a(scope.c)
    }
}
