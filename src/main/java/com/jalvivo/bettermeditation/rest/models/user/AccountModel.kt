/*
 * Holds a single string that Gson reads from the JSON key type.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

data class AccountModel(
    @SerializedName("type") val type: String
)
