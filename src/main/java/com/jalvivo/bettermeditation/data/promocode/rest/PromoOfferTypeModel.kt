/*
 * Lists promo offer types; its one constant, SUBSCRIPTION, is read from "subscription".
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json

@Suppress("unused")
enum class PromoOfferTypeModel {
    @Json(name = "subscription")
    SUBSCRIPTION
}
