/*
 * Builds a ConstrainScope block whose only step is one c call with the captured day7Title; nothing
 * else is set on the scope.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TrialMapDay7TitleCenterConstraints(
    private val day7Title: b_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        ConstrainScope.c(constrainAs, day7Title)
    }
}
