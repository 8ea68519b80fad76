/*
 * Parses JSON strings with Gson, either into OneSignalFields or into typed lists. Those strings
 * come from the caller or from the StringResolver.
 */
package json.assets

import app.lookup.ObjectRegistry
import app.notification2.OneSignalFields
import app.strings.StringResolver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class JsonListParser(
    private val gson: Gson,
    private val assetsProvider: StringResolver
) : ObjectRegistry {

    /**
     * Always parses into OneSignalFields, whatever the JSON holds.
     */
    override fun lookup(jsonString: String): Any? = gson.fromJson(jsonString, OneSignalFields::class.java)

    override fun <T> queryListById(id: Int, itemClass: Class<T>): ArrayList<T> {
        // Resolves the string by id, then parses it as queryList does.
        return queryList(itemClass, assetsProvider.getStringById(id))
    }

    override fun <T> queryList(itemClass: Class<T>, jsonString: String): ArrayList<T> {
        // Builds the list type at runtime because T is erased and Gson needs the element class.
        val listType = TypeToken.getParameterized(
            MutableList::class.java,
            itemClass
        ).type
        // Drops null elements: "[{...}, null]" yields one item.
        return gson.fromJson<List<T?>>(jsonString, listType).filterNotNullTo(ArrayList())
    }
}
