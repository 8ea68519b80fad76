/*
 * Reads and writes PromoOfferProductModel as JSON with Moshi. A single list adapter handles the
 * subscriptions array. fromJson follows the same key-matching loop as the other generated
 * adapters: unknown keys are skipped, and an explicit null or an absent "subscriptions" key
 * throws. An empty array is still accepted. toJson writes the one field and rejects a null model.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PromoOfferProductModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromoOfferProductModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")
    /**
     * The list adapter is built from a parameterized type, so Moshi keeps the element type that
     * erasure would otherwise lose and decodes each element as PromoOfferProductPropertiesModel.
     */
    private val listAdapter: JsonAdapter<List<PromoOfferProductPropertiesModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PromoOfferProductPropertiesModel::class.java,
            ),
            emptySet(),
            "subscriptions",
        )

    override fun fromJson(reader: JsonReader): PromoOfferProductModel {
        reader.beginObject()
        var subscriptions: List<PromoOfferProductPropertiesModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only known key; every other name falls to -1.
                0 -> subscriptions =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching endObject without a "subscriptions" key throws here rather than returning an
        // empty list.
        return PromoOfferProductModel(
            subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PromoOfferProductModel?) {
        // A null model is rejected, so nullable use needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        listAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PromoOfferProductModel)"
    }
}
