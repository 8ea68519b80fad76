/*
 * Builds a ConstrainScope block from day7Title. It passes day7Title to one scope call, then links
 * the scope's e to day7Title's own e with 2f, and ends with a j call.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.p_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay7TitleConstraints(
    private val day7Title: b_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.a(constrainAs, day7Title)
        val bottomPadding = day7Title.e
        // Same arguments as the Day1 and Day5 title blocks; only the captured reference differs.
        p_2.a(constrainAs.e, bottomPadding, 2f, 4)
        constrainAs.j(n_2.a_2.a())
    }
}
