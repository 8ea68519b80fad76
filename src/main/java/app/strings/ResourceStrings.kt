/*
 * Looks up localized strings from Android resources through the held Context, by id, by id with
 * format arguments, or by name.
 */
package app.strings

import android.content.Context

class ResourceStrings(private val context: Context) {

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun getFormattedString(resId: Int, vararg args: Any): String {
        return context.getString(resId, *args)
    }

    /**
     * Forwards to getFormattedString, so both names format the same way.
     */
    fun getString(resId: Int, vararg args: Any): String = getFormattedString(resId, *args)

    fun getStringByName(resIdName: String): String {
        // getIdentifier returns 0 when no string resource has this name.
        val resId = context.resources.getIdentifier(resIdName, "string", context.packageName)
        return if (resId != 0) {
            context.getString(resId)
        } else {
            "" // Empty string if no string resource has the given name
        }
    }
}
