/*
 * Reads and writes PromoOfferModel as JSON with Moshi, handing each field to a nested adapter that
 * is fetched once at construction. fromJson walks the object's keys and matches each one by its
 * index in options. Unknown keys are skipped, and an explicit null or an absent key throws. toJson
 * writes both fields in a fixed order and rejects a null model.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PromoOfferModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromoOfferModel>() {
    /**
     * selectName returns 0 for "type" and 1 for "product" in this order, and the branches in
     * fromJson depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "product")
    private val typeAdapter: JsonAdapter<PromoOfferTypeModel> =
        moshi.adapter(
            PromoOfferTypeModel::class.java,
            emptySet(),
            "type",
        )
    private val productAdapter: JsonAdapter<PromoOfferProductModel> =
        moshi.adapter(
            PromoOfferProductModel::class.java,
            emptySet(),
            "product",
        )

    override fun fromJson(reader: JsonReader): PromoOfferModel {
        reader.beginObject()
        // Each nullable local stays null until its key is read, which lets the later checks detect
        // missing keys; if a key repeats, the last value wins.
        var type: PromoOfferTypeModel? = null
        var product: PromoOfferProductModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type =
                    typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                1 -> product =
                    productAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "product",
                        "product",
                        reader,
                    )
                -1 -> {
                    // Both skip calls are needed so the unknown key and its whole value, nested
                    // objects included, are consumed before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run only after the whole object is read, so an absent key is
        // reported even when the other key comes later.
        return PromoOfferModel(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            product = product ?: throw Util.missingProperty("product", "product", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PromoOfferModel?) {
        if (value_ == null) {
            // Nulls are refused here, so a nullable field has to use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PromoOfferModel)"
    }
}
