/*
 * Checks that FlowTopicDataDeserializer, registered with Gson, reads each JSON key into the
 * matching constructor field and gives null when keys are missing.
 */
package com.jalvivo.bettermeditation.json.deserializer

import app.pricing.FlowTopicData
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FlowTopicDataDeserializerTest {
    private val gson = GsonBuilder().registerTypeAdapter(FlowTopicData::class.java, FlowTopicDataDeserializer()).create()

    @Test
    fun readsEachKeyIntoItsFieldAndGivesNullForAnIncompleteItem() {
        // All seven keys are present, and each maps to one constructor argument in this order.
        val json = """{"id":4,"topic":"sleep","image":"i.png","title":"T","description":"D","backgroundHex":"#112233","testID":"t1"}"""
        assertEquals(
            FlowTopicData(4, "sleep", "i.png", "T", "D", "#112233", "t1"),
            gson.fromJson(json, FlowTopicData::class.java)
        )
        // With only id and topic present the deserializer gives null instead of a partly filled
        // object.
        assertNull(gson.fromJson("""{"id":4,"topic":"sleep"}""", FlowTopicData::class.java))
    }
}
