/*
 * Constraint lambda that holds two b_2 references. When applied, it passes the scope with c.b,
 * content.e, c.d and button.c to ConstrainScope.h, along with floats 40f and 24f.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2

/**
 * The call matches QuoteStoryContentButtonConstraint except that the first float is 40f instead of
 * 24f.
 */
internal class QuoteStoryButtonConstraint(
    private val content: b_2,
    private val button: b_2
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // 8016: default-argument mask
        ConstrainScope.h(constrainAs, constrainAs.c.b, content.e, constrainAs.c.d, button.c, 40f, 24f, 8016)
    }
}
