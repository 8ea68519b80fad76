/*
 * Has the same shape as the card constraint, but anchors to the offset reference given at
 * construction. The scope's e links to offset.e with a 62dp margin, then a is called with the
 * scope's c.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MoodTrackerContentOffsetConstraint(
    private val offset: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.e.linkTo(
            anchor = offset.e,
            margin = 62.dp,
        )
        scope.a(scope.c)
    }
}
