/*
 * Holds an announcement's icon, description and page URL as Gson-mapped strings, each empty by
 * default.
 */
package app.pricing

import com.google.gson.annotations.SerializedName

data class AnnouncementData(
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("pageURL")
    var pageURL: String = ""
)
