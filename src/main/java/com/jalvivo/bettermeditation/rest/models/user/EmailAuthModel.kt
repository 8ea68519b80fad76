/*
 * Holds the user, auth and device objects of one JSON body, each mapped by its Gson key.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

data class EmailAuthModel(
    @SerializedName("user") val user: EmailUserModel,
    @SerializedName("auth") val auth: AuthModel,
    @SerializedName("device") val device: DeviceModel,
)
