/*
 * Reads and writes ArticleModel as a JSON object with Moshi. fromJson matches keys through
 * options, decodes each value with the shared Int or String adapter into nullable locals, and
 * builds the model once the object ends. toJson writes the six keys in a fixed order, using
 * illustrationURL for imageUrl.
 */
package com.jalvivo.bettermeditation.data.articles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
class ArticleModelJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleModel>() {
  /**
   * Index order here must match the when branches in fromJson, from 0 for id through 5 for
   * duration.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url", "illustrationURL",
      "position", "duration")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ArticleModel").append(')') }

  override fun fromJson(reader: JsonReader): ArticleModel {
    var id: Int? = null
    var title: String? = null
    var url: String? = null
    var imageUrl: String? = null
    var position: Int? = null
    var duration: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws, naming both the property and the JSON key; if a key
        // repeats, the last value wins.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "illustrationURL", reader)
        4 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
        5 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
      }
    }
    reader.endObject()
    // A key that never appears leaves its local null and throws missingProperty, so all six keys
    // are required; {"id":1} alone fails at title.
    return ArticleModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "illustrationURL", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleModel?) {
    // A null model is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("illustrationURL")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
