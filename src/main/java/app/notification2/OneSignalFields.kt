/*
 * Gson payload whose nullable url field is read from the short JSON key u.
 */
package app.notification2

import com.google.gson.annotations.SerializedName

data class OneSignalFields(
    @SerializedName("u")
    val url: String?
)
