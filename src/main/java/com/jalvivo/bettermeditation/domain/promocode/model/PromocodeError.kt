/*
 * Promocode failures thrown as Throwable, either Expired or OutOfStock, each carrying a reason
 * string used as the message.
 */
package com.jalvivo.bettermeditation.domain.promocode.model

sealed class PromocodeError(open val reason: String) : Throwable(reason) {
    data class Expired(
        override val reason: String,
    ) : PromocodeError(reason)

    data class OutOfStock(
        override val reason: String,
    ) : PromocodeError(reason)
}
