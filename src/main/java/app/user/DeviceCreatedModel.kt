/*
 * Pairs a device record with its authentication tokens from one Gson-parsed JSON object.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class DeviceCreatedModel(
    @SerializedName("device")
    val device: DeviceModel,
    @SerializedName("auth")
    val auth: AuthModel
)
