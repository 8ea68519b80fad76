/*
 * Builds a ConstrainScope block from three captured references. day7Icon goes to the first scope
 * call. day1Icon's c and day7Description's e then go, with fixed numbers, to an f call, and an i
 * call ends the block.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.n_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay7IconConstraints(
    private val day7Icon: b_2,
    private val day1Icon: b_2,
    private val day7Description: b_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.a(constrainAs, day7Icon)
        val topPadding: ConstraintLayoutBaseScope.b_2 = day1Icon.c
        val bottomPadding: ConstraintLayoutBaseScope.b_2 = day7Description.e
        // Compared with the Day1/Day7 icon block, this passes one 16f instead of two, and 120
        // instead of 112.
        ConstrainScope.f(constrainAs, topPadding, bottomPadding, 16f, 0.0f, 0.0f, 120)
        constrainAs.i(n_2.a_2.a())
    }
}
