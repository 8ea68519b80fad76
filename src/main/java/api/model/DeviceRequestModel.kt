/*
 * Device details serialized by Gson. Every field is nullable and defaults to null, so callers set
 * only the fields they have. An email auth request sends it as "device".
 */
package api.model

import com.google.gson.annotations.SerializedName

data class DeviceRequestModel(
    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("agreement_time")
    val agreementTime: Long? = null,

    @SerializedName("time_zone")
    val timeZone: String? = null,

    @SerializedName("adv_id")
    val advId: String? = null,

    @SerializedName("hardware_id")
    val hardwareId: String? = null,

    @SerializedName("push_token")
    val pushToken: String? = null
)
