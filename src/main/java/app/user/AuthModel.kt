/*
 * Carries the access token, its lifetime, token type and refresh token, read from snake_case JSON
 * keys via Gson.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class AuthModel(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("refresh_token")
    val refreshToken: String
)
