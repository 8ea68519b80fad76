/*
 * Builds a ConstrainScope block from two captured references. day5Title goes to the first scope
 * call, and day5Description's e is linked to the scope's e with 24f.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.p_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay5TitleDescriptionConstraints(
    private val day5Title: b_2,
    private val day5Description: b_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.a(constrainAs, day5Title)
        val bottomPadding = day5Description.e
        // Differs from the title-only block in two ways: the description reference is the source,
        // and the float is 24f instead of 2f.
        p_2.a(constrainAs.e, bottomPadding, 24f, 4)
        constrainAs.j(n_2.a_2.a())
    }
}
