/*
 * A purchase failure carrying an optional message, throwable as an error.
 */
package com.jalvivo.bettermeditation.interactor.purchases.model

data class PurchaseError(override val message: String?) : Throwable()
