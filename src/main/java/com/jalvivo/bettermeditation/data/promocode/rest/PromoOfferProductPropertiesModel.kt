/*
 * Moshi model of one subscription entry. Its required order is the value the repository minimises
 * to pick an offer; value may be null, and default and offer are required.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoOfferProductPropertiesModel(
        @Json(name = "order")
        val order: Int,
        @Json(name = "value")
        val value: String?,
        @Json(name = "default")
        val default: PromoOfferSubscriptionIdContainerModel,
        @Json(name = "offer") 
        val offer: PromoOfferSubscriptionIdContainerModel
)
