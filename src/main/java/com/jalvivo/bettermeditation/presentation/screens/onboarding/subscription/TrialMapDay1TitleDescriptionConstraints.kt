/*
 * Builds a ConstrainScope block from two captured references. day1Title goes to the first scope
 * call, and day1Description's e is linked to the scope's e with 24f.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.p_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay1TitleDescriptionConstraints(
    private val day1Title: b_2,
    private val day1Description: b_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.a(constrainAs, day1Title)
        val bottomPadding = day1Description.e
        // Differs from the title-only block in two ways: the source is the description reference,
        // and the float is 24f instead of 2f.
        p_2.a(constrainAs.e, bottomPadding, 24f, 4)
        constrainAs.j(n_2.a_2.a())
    }
}
