/*
 * Email and password credentials, nested under email_account in EmailAuthRequestModel's JSON body.
 */
package com.jalvivo.bettermeditation.rest.models.user.request

import com.google.gson.annotations.SerializedName

data class CreateEmailAccountModel(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
)
