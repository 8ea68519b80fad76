/*
 * Email auth request body with device details under "device" and credentials under
 * "email_account".
 */
package api.model

import com.google.gson.annotations.SerializedName

data class EmailAuthRequestModel(
    @SerializedName("device")
    val device: DeviceRequestModel,

    @SerializedName("email_account")
    val createEmailAccount: CreateEmailAccountModel
)
