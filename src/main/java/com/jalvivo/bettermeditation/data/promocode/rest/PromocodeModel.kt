/*
 * Describes a promo code read from JSON: the code string, type and status are required, while the
 * offer may be null.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class PromocodeModel(
    @Json(name = "code")
    val code: String,
    @Json(name = "type")
    val type: PromocodeTypeModel,
    @Json(name = "status")
    val status: PromocodeStatusModel,
    @Json(name = "offer")
    val offer: PromoOfferModel?
)
