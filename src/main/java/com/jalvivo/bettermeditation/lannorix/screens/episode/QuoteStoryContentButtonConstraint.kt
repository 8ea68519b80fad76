package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2

/**
 * Content and button references are fixed at construction. Both floats are 24f, while
 * QuoteStoryButtonConstraint uses 40f first.
 */
internal class QuoteStoryContentButtonConstraint(
    private val content: b_2,
    private val button: b_2
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Placed between the bottom of the content and the top of the button; 8016 is the default-argument mask
        ConstrainScope.h(constrainAs, constrainAs.c.b, content.e, constrainAs.c.d, button.c, 24f, 24f, 8016)
    }
}
