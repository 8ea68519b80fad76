/*
 * Pairs a nested DeviceModel and AuthModel that Gson parses from one JSON object.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

data class DeviceCreatedModel(
    @SerializedName("device") val device: DeviceModel,
    @SerializedName("auth") val auth: AuthModel
)
