/*
 * Holds an email address and whether it is confirmed, parsed by Gson.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class EmailAccountModel(
    @SerializedName("email")
    val email: String,
    @SerializedName("confirmed")
    val isConfirmed: Boolean
)
