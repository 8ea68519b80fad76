/*
 * Pairs device and user properties under Gson-mapped JSON keys, with no email account.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

data class UserModel(
    @SerializedName("device") val device: DeviceModel,
    @SerializedName("user_properties") val userProperties: UserPropertiesModel,
)
