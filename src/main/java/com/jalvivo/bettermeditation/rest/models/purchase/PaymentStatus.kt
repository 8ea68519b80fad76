/*
 * Gives names to the integer payment status codes zero through five as compile-time constants.
 */
package com.jalvivo.bettermeditation.rest.models.purchase

object PaymentStatus {
    const val PAYMENT_PENDING = 0
    const val PAYMENT_RECEIVED = 1
    const val FREE_TRIAL = 2
    const val CANCELLED_BY_GOOGLE = 3
    const val EXPIRED = 4
    const val VERIFY_ERROR = 5
}
