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
     * Always parses as OneSignalFields, whatever the JSON contains.
     */
    override fun lookup(jsonString: String): Any? = gson.fromJson(jsonString, OneSignalFields::class.java)

    override fun queryListById(id: Int, itemClass: Class<*>): List<Any> {
        return queryList(itemClass, assetsProvider.getStringById(id))
    }

    override fun queryList(itemClass: Class<*>, jsonString: String): List<Any> {
        // Builds List<itemClass> at runtime so Gson creates elements of that class rather than
        // generic maps.
        val listType = TypeToken.getParameterized(
            MutableList::class.java,
            itemClass
        ).type
        // Null entries in the JSON array are dropped from the result.
        return gson.fromJson<List<Any?>>(jsonString, listType).filterNotNull()
    }
}
