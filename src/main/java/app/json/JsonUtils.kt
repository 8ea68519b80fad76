/*
 * Converts between org.json objects and arrays and plain Kotlin maps and lists; unwrapJson and
 * jsonObjectToMap recurse into each other one way, while wrapJson and mapToJsonObject recurse the
 * other way.
 */
package app.json

import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

fun Any?.unwrapJson(): Any? {
    return when (this) {
        is JSONObject -> jsonObjectToMap(this)
        is JSONArray -> (0 until length()).map { index -> get(index).unwrapJson() }
        is BigDecimal -> toDouble()
        // JSONObject.NULL is a sentinel rather than a JSONObject, so it reaches this equality
        // check and becomes Kotlin null.
        JSONObject.NULL -> null
        else -> this
    }
}

fun Any?.wrapJson(): Any? {
    return when (this) {
        is Map<*, *> -> mapToJsonObject(this)
        is List<*> -> JSONArray().apply {
            forEach { put(it.wrapJson()) }
        }
        else -> this
    }
}

fun mapToJsonObject(map: Map<*, *>?): JSONObject? {
    if (map == null) return null
    return JSONObject().apply {
        map.entries.forEach { (rawKey, rawValue) ->
            val key = rawKey as? String ?: return@forEach
            put(key, rawValue.wrapJson())
        }
    }
}

fun jsonObjectToMap(jsonObject: JSONObject): LinkedHashMap<String, Any?> {
    // A LinkedHashMap keeps the keys in the order that the JSONObject's key iterator returns them.
    val map = linkedMapOf<String, Any?>()
    jsonObject.keys().forEach { key ->
        map[key] = jsonObject.get(key).unwrapJson()
    }
    return map
}

// Nested objects become maps; every other value becomes an empty map.
fun jsonObjectToMapOrEmpty(jsonObject: JSONObject): LinkedHashMap<String, Any?> {
    val map = linkedMapOf<String, Any?>()
    jsonObject.keys().forEach { key ->
        val item = jsonObject.get(key)
        val value: Map<String, Any?> = when (item) {
            is JSONObject -> jsonObjectToMap(item)
            is JSONArray -> emptyMap()
            JSONObject.NULL -> emptyMap()
            else -> emptyMap()
        }
        map[key] = value
    }
    return map
}
