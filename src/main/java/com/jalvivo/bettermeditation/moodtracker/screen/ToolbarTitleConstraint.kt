/*
 * Constraint block tied to the title reference given at construction. Its d anchor links to the
 * title's d with an 8dp margin, and its e anchor links to the title's c; unlike the content
 * constraints, it never calls a.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ToolbarTitleConstraint(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.d.linkTo(
            anchor = title.d,
            margin = 8.dp,
        )
        scope.e.linkTo(title.c)
    }
}
