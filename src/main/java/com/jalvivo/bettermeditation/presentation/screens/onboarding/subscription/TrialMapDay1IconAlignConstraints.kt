/*
 * Builds a ConstrainScope block from the single captured day1Icon. It makes a c call with
 * day1Icon, then a g call with its d member and fixed numbers, and ends with a j call.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.n_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay1IconAlignConstraints(private val day1Icon: b_2) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.c(constrainAs, day1Icon)
        val startMargin = day1Icon.d
        // The second source is read from the scope's own c member, not from a captured reference.
        ConstrainScope.g(constrainAs, startMargin, constrainAs.c.d, 16f, 0.0f, 0.0f, 56)
        constrainAs.j(n_2.a_2.a())
    }
}
