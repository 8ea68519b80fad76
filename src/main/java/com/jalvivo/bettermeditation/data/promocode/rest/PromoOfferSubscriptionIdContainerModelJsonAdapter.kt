/*
 * Reads and writes the one-property JSON object {"id": ...} for
 * PromoOfferSubscriptionIdContainerModel. fromJson scans every property, keeps only "id" and skips
 * the rest, then builds the model after the object ends. toJson writes only "id".
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoOfferSubscriptionIdContainerModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoOfferSubscriptionIdContainerModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): PromoOfferSubscriptionIdContainerModel {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Options holds only "id", so 0 is the only match and any other name gives -1.
      when (reader.selectName(options)) {
        // If "id" appears twice, the later value overwrites the earlier one, and a JSON null
        // throws.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "id", such as {}, throws here instead of producing a model.
    return PromoOfferSubscriptionIdContainerModel(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoOfferSubscriptionIdContainerModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PromoOfferSubscriptionIdContainerModel)"
}
