/*
 * Stateless singleton constraint lambda that calls p_2.a with the scope's e, its c.c and a zero
 * float, mirroring QuoteStoryBottomConstraint with different fields.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.p_2

internal object QuoteStoryStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // 6: default-argument mask for the remaining parameters
        p_2.a(constrainAs.e, constrainAs.c.c, 0.0f, 6)
    }
}
