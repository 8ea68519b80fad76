/*
 * Reads and writes PromocodeStatusModel as a JSON object in which the "code" key holds the status
 * type and the "description" key holds text. fromJson walks the object once, matches each name to
 * an index in options and passes the value to one of the two nested adapters. It skips unknown
 * keys and builds the model only after endObject, throwing when either field is absent or JSON
 * null. toJson writes the same two keys in a fixed order and rejects a null model.
 */
package com.jalvivo.bettermeditation.data.promocode.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PromocodeStatusModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromocodeStatusModel>() {

  /**
   * The order of these names fixes the indexes that selectName returns, 0 for "code" and 1 for
   * "description", so reordering them means changing the when branches in fromJson.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("code",
      "description")

  @JvmField
  val statusTypeAdapter: JsonAdapter<PromocodeStatusTypeModel> =
      moshi.adapter(PromocodeStatusTypeModel::class.java, emptySet(), "statusType")

  @JvmField
  val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

  override fun fromJson(reader: JsonReader): PromocodeStatusModel {
    // Both locals stay null until their key is seen, which is how a missing key is detected after
    // the loop.
    var statusType: PromocodeStatusTypeModel? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once instead of being stored; the error names both the Kotlin
        // property statusType and the JSON key code.
        0 -> statusType =
            statusTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusType", "code",
                reader)
        1 -> description =
            descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key occurs twice, the later value wins, because each branch overwrites its local.
    return PromocodeStatusModel(
        statusType = statusType ?: throw Util.missingProperty("statusType", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromocodeStatusModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    statusTypeAdapter.toJson(writer, value_.statusType)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PromocodeStatusModel").append(')') }
}
