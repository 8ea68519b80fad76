/*
 * Moshi model of a promo offer JSON object, in which both type and product are required.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoOfferModel(
        @Json(name = "type")
        val type: PromoOfferTypeModel,
        @Json(name = "product")
        val product: PromoOfferProductModel
)
