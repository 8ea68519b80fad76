/*
 * Sealed offer states: loading, an available promocode with its SKU entries, or a grouped failure.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import promocode.ActivePromocode

sealed interface OfferState {
    object Loading : OfferState

    data class OfferAvailable(
        val promocode: ActivePromocode,
        val skuEntries: List<SkuDetails2>
    ) : OfferState

    /**
     * Nesting the three failures lets callers match all of them with one Failure check.
     */
    sealed interface Failure : OfferState {
        data class Error(val error: Throwable) : Failure
        object Unknown : Failure
        object Empty : Failure
    }
}
