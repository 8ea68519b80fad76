/*
 * Converts a list of Ints to a JSON array string and back, using a Gson instance with default
 * settings.
 */
package app.database.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonHelper {

    val gson: Gson = GsonBuilder().create()

    fun toJson(listOfInts: List<Int>): String {
        return gson.toJson(listOfInts)
    }

    fun fromJson(string: String): List<Int> {
        // Parses the text as an Int array, then copies it to a List, so "[1,2,3]" gives listOf(1,
        // 2, 3).
        return gson.fromJson(string, Array<Int>::class.java).toList()
    }
}
