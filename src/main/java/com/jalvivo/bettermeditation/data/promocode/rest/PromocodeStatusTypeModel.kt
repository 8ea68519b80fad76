/*
 * Maps the wire strings active, expired and out-of-stock to status constants.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.Json

enum class PromocodeStatusTypeModel {
  @Json(name = "active") ACTIVE,
  @Json(name = "expired") EXPIRED,
  @Json(name = "out-of-stock") OUT_OF_STOCK,
}
