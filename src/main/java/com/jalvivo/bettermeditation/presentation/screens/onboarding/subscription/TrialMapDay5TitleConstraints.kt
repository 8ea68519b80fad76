/*
 * Builds a ConstrainScope block from day5Title. It passes day5Title to one scope call, then links
 * the scope's e to day5Title's own e with 2f, and ends with a j call.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.p_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay5TitleConstraints(
    private val day5Title: b_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.a(constrainAs, day5Title)
        val bottomPadding = day5Title.e
        // Same arguments as the Day1 and Day7 title blocks, so a change here likely belongs in all
        // three.
        p_2.a(constrainAs.e, bottomPadding, 2f, 4)
        constrainAs.j(n_2.a_2.a())
    }
}
