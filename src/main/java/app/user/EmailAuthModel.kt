/*
 * Groups the user, auth tokens and device objects that Gson reads from one JSON object.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class EmailAuthModel(
    @SerializedName("user")
    val user: EmailUserModel,
    @SerializedName("auth")
    val auth: AuthModel,
    @SerializedName("device")
    val device: DeviceModel
)
