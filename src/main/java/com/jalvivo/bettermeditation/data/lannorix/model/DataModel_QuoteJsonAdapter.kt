/*
 * Reads and writes DataModel.Quote as a JSON object with the keys title, text and
 * continueButtonTitle. One shared String adapter handles all three fields. fromJson collects
 * values in any key order and builds the Quote only after endObject, while toJson writes the keys
 * in a fixed order.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class DataModel_QuoteJsonAdapter(moshi: Moshi) : JsonAdapter<DataModel.Quote>() {
    /**
     * Positions 0 to 2 are the selectName results matched in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "text", "continueButtonTitle")

    /**
     * A single delegate is reused for every field because all three are Strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(" + "DataModel.Quote" + ")"

    override fun fromJson(reader: JsonReader): DataModel.Quote {
        reader.beginObject()

        var title: String? = null
        var text: String? = null
        var callToAction: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("title", "title",
                        reader)

                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("text", "text",
                        reader)

                // The JSON key continueButtonTitle maps to the callToAction property, so error
                // messages name both.
                2 -> callToAction = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("callToAction", "continueButtonTitle", reader)

                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key throws missingProperty. For example, an object lacking
        // continueButtonTitle fails even when title and text are present.
        return DataModel.Quote(title = title
            ?: throw JsonErrors.missingProperty("title", "title", reader),
            text = text
                ?: throw JsonErrors.missingProperty("text", "text", reader),
            callToAction = callToAction
                ?: throw JsonErrors.missingProperty("callToAction", "continueButtonTitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DataModel.Quote?) {
        // Null values must be handled by wrapping this adapter with nullSafe(); here they throw.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("continueButtonTitle")
        stringAdapter.toJson(writer, value.callToAction)
        writer.endObject()
    }
}
