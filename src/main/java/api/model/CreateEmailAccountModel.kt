/*
 * Email and password pair serialized by Gson; an email auth request sends it as "email_account".
 */
package api.model

import com.google.gson.annotations.SerializedName

data class CreateEmailAccountModel(
    @SerializedName("email")
    val email: String,

    @SerializedName("password")
    val password: String
)
