/*
 * Holds a promo code's status from JSON: a required status type, read from "code", and a required
 * description.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class PromocodeStatusModel(
    @Json(name = "code")
    val statusType: PromocodeStatusTypeModel,
    @Json(name = "description")
    val description: String
)
