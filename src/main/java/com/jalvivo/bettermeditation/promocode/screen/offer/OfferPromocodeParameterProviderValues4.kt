/*
 * A no-op function object: invoking it does nothing, returning Unit.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

internal object OfferPromocodeParameterProviderValues4 : () -> Unit {

    override fun invoke() = Unit
}
