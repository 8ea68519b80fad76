/*
 * Request body for password recovery, carrying only the account email.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class RecoverPasswordModel(
    @SerializedName("email")
    val email: String
)
