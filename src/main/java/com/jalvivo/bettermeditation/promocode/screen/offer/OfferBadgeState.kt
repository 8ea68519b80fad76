/*
 * Distinguishes the promo badge: a discount carrying its percent text, or a trial.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

sealed class OfferBadgeState {

    data class Discount(val discountPercent: String) : OfferBadgeState()

    object TrialBadge : OfferBadgeState()
}
