/*
 * Maps JSON objects to PromocodeModel and back. fromJson reads the properties in any order, turns
 * each name into an index through options and hands the value to the matching adapter that Moshi
 * supplied at construction. The type, status and offer values are themselves decoded by nested
 * adapters. Values collect in local variables and are checked once the object is closed, and
 * toJson writes the four properties in a fixed order.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromocodeModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromocodeModel>() {
  /**
   * The order of these names defines the indexes that the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "type", "status", "offer")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val typeAdapter: JsonAdapter<PromocodeTypeModel> =
      moshi.adapter(PromocodeTypeModel::class.java, emptySet(), "type")

  private val statusAdapter: JsonAdapter<PromocodeStatusModel> =
      moshi.adapter(PromocodeStatusModel::class.java, emptySet(), "status")

  /**
   * This adapter is typed as nullable, so a JSON null for "offer" is kept as null instead of being
   * rejected.
   */
  private val offerAdapter: JsonAdapter<PromoOfferModel?> =
      moshi.adapter(PromoOfferModel::class.java, emptySet(), "offer")

  override fun fromJson(reader: JsonReader): PromocodeModel {
    var code: String? = null
    var type: PromocodeTypeModel? = null
    var status: PromocodeStatusModel? = null
    var offer: PromoOfferModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // An absent or null "offer" leaves offer null without an exception.
        3 -> offer = offerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Code, type and status must each be present. An object with "code" and "type" but no "status"
    // fails here with missingProperty naming "status".
    return PromocodeModel(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        offer = offer
    )
  }

  override fun toJson(writer: JsonWriter, value: PromocodeModel?) {
    // Writing needs a non-null model; a null input throws here instead of producing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("offer")
    offerAdapter.toJson(writer, value.offer)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PromocodeModel)"
}
