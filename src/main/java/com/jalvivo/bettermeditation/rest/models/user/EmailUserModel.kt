/*
 * Pairs user properties with an email account, read from the JSON keys user_properties and
 * email_account.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

data class EmailUserModel(
    @SerializedName("user_properties") val userProperties: UserPropertiesModel,
    @SerializedName("email_account") val emailAccount: EmailAccountModel,
)
