/*
 * Holds device data from JSON, where id and uuid are non-null types and the four snake_case fields
 * after them are nullable.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

data class DeviceModel(
    @SerializedName("id") val id: Long,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("hardware_id") val hardwareId: String?,
    @SerializedName("push_token") val pushToken: String?,
    @SerializedName("adv_id") val advId: String?,
    @SerializedName("time_zone") val timeZone: String?
)
