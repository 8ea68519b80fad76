/*
 * Stateless singleton constraint lambda that calls p_2.a with the scope's g, its c.e and a float
 * of 24f whenever it is applied.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.p_2

internal object QuoteStoryBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // 4: default-argument mask for the remaining parameter
        p_2.a(constrainAs.g, constrainAs.c.e, 24f, 4)
    }
}
