/*
 * Reads and writes SoundModel as a JSON object with the eight keys declared by its @Json
 * annotations. fromJson collects each key's value into a nullable local through a per-type
 * adapter, ignores unknown keys, and constructs the model only once the whole object is read. A
 * null value or a missing key raises a Moshi error that names the field. toJson emits all eight
 * keys in a fixed order, and a null model is rejected unless the adapter is wrapped with nullSafe.
 */
package com.jalvivo.bettermeditation.data.sleep.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SoundModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SoundModel>() {
  /**
   * The when branches in fromJson depend on this order, because selectName reports the index of
   * the matched key here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payable", "image", "audio", "title",
      "description", "duration", "position")

  /**
   * The int, boolean, string and double adapters are each built once and reused for every field of
   * their type, for example stringAdapter for image, audio, title and description.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "payable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "duration")

  override fun fromJson(reader: JsonReader): SoundModel {
    // These locals start as null so that the final constructor call can tell which keys never
    // appeared; a repeated key overwrites the earlier value.
    var id: Int? = null
    var payable: Boolean? = null
    var image: String? = null
    var audio: String? = null
    var title: String? = null
    var description: String? = null
    var duration: Double? = null
    var position: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, before the value can reach a non-null
        // field.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> payable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payable", "payable", reader)
        2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
        3 -> audio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audio", "audio", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description",
            reader)
        6 -> duration = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        7 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws missingProperty, checked from id down to position, so the first
    // absent field in that order is the one reported.
    return SoundModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        payable = payable ?: throw Util.missingProperty("payable", "payable", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        audio = audio ?: throw Util.missingProperty("audio", "audio", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SoundModel?) {
    // Because every SoundModel field is non-null, only the model itself can be null here, and that
    // case throws before any output is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("payable")
    booleanAdapter.toJson(writer, value_.payable)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("audio")
    stringAdapter.toJson(writer, value_.audio)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("duration")
    doubleAdapter.toJson(writer, value_.duration)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SoundModel").append(')')
    }
}
