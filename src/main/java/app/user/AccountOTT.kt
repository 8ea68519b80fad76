/*
 * Holds a one-time token and its expiry, mapped from JSON by Gson.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class AccountOTT(
    @SerializedName("ott")
    val ott: String,
    @SerializedName("expires_at")
    val expiresAt: Long
)
