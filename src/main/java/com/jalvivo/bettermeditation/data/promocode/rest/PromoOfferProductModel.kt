/*
 * Moshi model of an offer's product, which holds a required list of subscription entries.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoOfferProductModel(
        @Json(name = "subscriptions")
        val subscriptions: List<PromoOfferProductPropertiesModel>
)
