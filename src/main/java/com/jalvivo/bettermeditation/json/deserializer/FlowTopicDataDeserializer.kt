/*
 * Builds a FlowTopicData from a JSON object through Gson, reading seven fields by fixed keys,
 * three of which differ from the property names ("image", "backgroundHex", "testID").
 */
package com.jalvivo.bettermeditation.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.pricing.FlowTopicData

class FlowTopicDataDeserializer : JsonDeserializer<FlowTopicData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FlowTopicData? {
        // Any failure, such as a non-object element, a missing key or a wrongly typed value, is
        // caught here and turns into a null result.
        return runCatching {
            with(json.asJsonObject) {
                FlowTopicData(
                    id = get("id").asInt,
                    topic = get("topic").asString,
                    imageUrl = get("image").asString,
                    title = get("title").asString,
                    description = get("description").asString,
                    backgroundColor = get("backgroundHex").asString,
                    testId = get("testID").asString
                )
            }
        }.getOrNull()
    }
}
