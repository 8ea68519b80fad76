/*
 * Gson-mapped holder for one name string.
 */
package app.business

import com.google.gson.annotations.SerializedName

class NameModel(

    @SerializedName("name")
    val name: String
)
