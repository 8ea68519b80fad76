/*
 * A sealed interface of promocode actions, so handlers can match every case exhaustively.
 * SkuDetails is imported under the alias SkuDetails2, which is the name OfferLoaded uses.
 */
package app.redux.action

import promocode.ActivePromocode
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2

sealed interface PromocodeEvent : Action {

    object PromocodeScreenOpened : PromocodeEvent

    object PromocodeApplied : PromocodeEvent

    data class ClosePromocodeClicked(val promocode: String) : PromocodeEvent

    object PromocodeDismissed : PromocodeEvent

    data class OfferLoaded(
        val activePromoCode: ActivePromocode,
        val skuDetails: List<SkuDetails2>
    ) : PromocodeEvent

    object PromocodeSubmitted : PromocodeEvent

    object PromocodeRetried : PromocodeEvent

    object PromocodeCleared : PromocodeEvent

    object PromocodeValidated : PromocodeEvent

    data class ValidatePromocode(val code: String) : PromocodeEvent

    /**
     * Keeps the checked code alongside the Throwable, so the failure stays tied to the input that
     * produced it.
     */
    data class ValidationError(val promocode: String, val error: Throwable) : PromocodeEvent
}
