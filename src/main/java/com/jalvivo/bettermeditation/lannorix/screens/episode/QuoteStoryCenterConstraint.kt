/*
 * Stateless singleton constraint lambda that passes the scope's own c to its b method.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.constraintlayout.compose.ConstrainScope

internal object QuoteStoryCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.b(constrainAs.c)
    }
}
