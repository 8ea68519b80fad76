/*
 * Holds an email string and a flag that Gson reads from the JSON key confirmed into isConfirmed.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

data class EmailAccountModel(
    @SerializedName("email") val email: String,
    @SerializedName("confirmed") val isConfirmed: Boolean
)
