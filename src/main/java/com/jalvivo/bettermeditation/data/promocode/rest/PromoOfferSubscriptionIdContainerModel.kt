/*
 * Holds one required "id" string that Moshi reads from and writes to JSON.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class PromoOfferSubscriptionIdContainerModel(
    @Json(name = "id")
    val id: String
)
