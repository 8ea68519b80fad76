/*
 * Semantics lambda that keeps the Measurer supplied at construction. Each time it is invoked, it
 * forwards the receiver and that Measurer to t_2.a.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.t_2

class QuoteStoryConstraintLayoutSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        t_2.a(semantics, measurer)
    }
}
