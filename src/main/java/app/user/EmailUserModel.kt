/*
 * Combines a user's properties with their email account, each read from its own snake_case JSON
 * key.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class EmailUserModel(
    @SerializedName("user_properties")
    val userProperties: UserPropertiesModel,
    @SerializedName("email_account")
    val emailAccount: EmailAccountModel
)
