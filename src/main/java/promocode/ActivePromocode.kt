/*
 * Pairs a promocode and its type with its subscription offer.
 */
package promocode

import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeType

data class ActivePromocode(
    val code: String,
    val type: PromocodeType,
    val offer: SubscriptionOffer,
)
