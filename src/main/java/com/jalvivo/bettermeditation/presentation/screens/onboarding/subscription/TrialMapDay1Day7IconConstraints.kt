/*
 * Builds a ConstrainScope block from two captured references. It first passes day1Icon to one
 * scope call. It then passes day1Icon's c and day7Icon's e, with fixed numbers, to an f call on
 * the same scope, and ends with an i call.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.n_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay1Day7IconConstraints(
    private val day1Icon: b_2,
    private val day7Icon: b_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.a(constrainAs, day1Icon)
        val topPadding: ConstraintLayoutBaseScope.b_2 = day1Icon.c
        // Comes from day7Icon rather than day1Icon, so the result depends on both captured
        // references.
        val bottomPadding: ConstraintLayoutBaseScope.b_2 = day7Icon.e
        ConstrainScope.f(
            constrainAs,
            topPadding,
            bottomPadding,
            16f,
            16f,
            0.0f,
            112
        )
        constrainAs.i(n_2.a_2.a())
    }
}
