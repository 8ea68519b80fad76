/*
 * A function object that forwards each invocation to the wrapped decline callback.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

private class DeclineOneTimeOfferAction(
    private val declineOneTimeOffer: () -> Unit,
) : () -> Unit {

    override fun invoke() = declineOneTimeOffer.invoke()
}
