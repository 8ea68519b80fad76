/*
 * Maps the wire strings discount and trial to promocode type constants.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json

enum class PromocodeTypeModel {
  @Json(name = "discount") DISCOUNT,
  @Json(name = "trial") TRIAL,
}
