/*
 * Provides a ConstrainScope block that reads only from the scope itself, linking its e to c.c and
 * its d to c.b, with 0f for both.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.u_2

import kotlin.Unit
import kotlin.jvm.functions.Function1

// Anchors the element to the parent's corresponding edges.
internal object TrialMapEmptyConstraints : Function1<ConstrainScope, Unit> {
    /**
     * Captures nothing, so a single object instance serves every use instead of a new instance per
     * call site.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        p_2.a(constrainAs.e, constrainAs.c.c, 0.0f, 6)
        u_2.c(constrainAs.d, constrainAs.c.b, 0.0f, 6)
    }
}
