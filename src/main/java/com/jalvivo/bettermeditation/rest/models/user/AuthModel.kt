/*
 * Holds token data that Gson maps from snake_case JSON keys such as access_token onto camelCase
 * properties.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

/**
 * expiresIn is a Long.
 */
data class AuthModel(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("refresh_token") val refreshToken: String
)
