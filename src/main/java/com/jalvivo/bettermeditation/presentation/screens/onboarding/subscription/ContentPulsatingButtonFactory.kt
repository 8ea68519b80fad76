/*
 * Inflates the sale-screen pulsating button layout into a new view for the given context, without
 * attaching it to a parent.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import android.content.Context
import android.view.LayoutInflater
import com.obvibex.betterdesign.views.pulsating.PulsatingButtonView
import com.jalvivo.bettermeditation.R

private object ContentPulsatingButtonFactory : (Context) -> PulsatingButtonView {
    /**
     * Inflating with a null root and attachToRoot false returns the layout's root unattached. The
     * cast requires that root to be a PulsatingButtonView and throws ClassCastException otherwise.
     */
    override fun invoke(context: Context): PulsatingButtonView =
        (LayoutInflater.from(context).inflate(
            R.layout.sale_screen_pulsating_button,
            null,
            false,
        ) ?: throw NullPointerException("rootView")) as PulsatingButtonView
}
