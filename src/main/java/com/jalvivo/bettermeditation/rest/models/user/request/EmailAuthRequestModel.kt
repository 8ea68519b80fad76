/*
 * Request body pairing device details with email credentials; the property createEmailAccount
 * serializes under the key email_account.
 */
package com.jalvivo.bettermeditation.rest.models.user.request

import com.google.gson.annotations.SerializedName

data class EmailAuthRequestModel(
    @SerializedName("device") val device: DeviceRequestModel,
    @SerializedName("email_account") val createEmailAccount: CreateEmailAccountModel
)
