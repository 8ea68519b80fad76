/*
 * A suspending no-op function object; invoking it just returns Unit.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

internal object OfferPromocodeParameterProviderValues3 : suspend () -> Unit {

    override suspend fun invoke() = Unit
}
