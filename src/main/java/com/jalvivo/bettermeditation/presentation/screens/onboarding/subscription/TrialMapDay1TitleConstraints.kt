/*
 * Builds a ConstrainScope block from day1Title. It passes day1Title to one scope call, then links
 * the scope's e to day1Title's own e with 2f, and ends with a j call.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.p_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay1TitleConstraints(
    private val day1Title: b_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.a(constrainAs, day1Title)
        val bottomPadding = day1Title.e
        // Same shape and numbers as the Day5 and Day7 title blocks; only the captured reference
        // differs.
        p_2.a(constrainAs.e, bottomPadding, 2f, 4)
        constrainAs.j(n_2.a_2.a())
    }
}
