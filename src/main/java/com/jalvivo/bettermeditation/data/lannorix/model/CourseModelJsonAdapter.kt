/*
 * Converts CourseModel to and from JSON with Moshi. Each of the six members goes through its own
 * adapter, fetched from the Moshi instance when this adapter is built. fromJson reads members in
 * any order into nullable locals, matching keys by their index in options. It builds the model
 * only after the object closes and every member has been seen. toJson writes the members in one
 * fixed order, and the card, preview and episode list are handled by their own adapters.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CourseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseModel>() {
  /**
   * selectName returns an index into this list, so its order must match branches 0 to 5 in
   * fromJson. A key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "id", "flowTopic",
      "card", "preview", "episodes")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "version")

  /**
   * One String adapter serves both id and flowTopic, even though it was requested under the name
   * id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val cardAdapter: JsonAdapter<CourseModel.Card> = moshi.adapter(CourseModel.Card::class.java,
      emptySet(), "card")

  private val previewAdapter: JsonAdapter<CourseModel.Preview> =
      moshi.adapter(CourseModel.Preview::class.java, emptySet(), "preview")

  /**
   * Built from a parameterized List<EpisodeModel> type so the element type is known at runtime
   * despite erasure.
   */
  private val episodesAdapter: JsonAdapter<List<EpisodeModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EpisodeModel::class.java),
      emptySet(), "episodes")

  /**
   * The capacity 33 is 21 characters for the prefix, 11 for CourseModel and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CourseModel").append(')') }

  override fun fromJson(reader: JsonReader): CourseModel {
    // A null local means the key has not been seen yet. An explicit JSON null throws
    // unexpectedNull at once, so null here can only mean missing.
    var version: Float? = null
    var id: String? = null
    var flowTopic: String? = null
    var card: CourseModel.Card? = null
    var preview: CourseModel.Preview? = null
    var episodes: List<EpisodeModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> version = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> flowTopic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flowTopic",
            "flowTopic", reader)
        3 -> card = cardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("card", "card",
            reader)
        4 -> preview = previewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview",
            "preview", reader)
        5 -> episodes = episodesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodes",
            "episodes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has consumed the unknown key. skipValue then discards its value, including
          // any nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required members are checked only after the whole object is consumed. For example, JSON
    // without episodes reads all other members, then throws missingProperty for episodes.
    return CourseModel(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        flowTopic = flowTopic ?: throw Util.missingProperty("flowTopic", "flowTopic", reader),
        card = card ?: throw Util.missingProperty("card", "card", reader),
        preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
        episodes = episodes ?: throw Util.missingProperty("episodes", "episodes", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null. Callers that need null must wrap
   * this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: CourseModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Members are always written in this order, whatever order they were read in.
    writer.beginObject()
    writer.name("version")
    floatAdapter.toJson(writer, value.version)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("flowTopic")
    stringAdapter.toJson(writer, value.flowTopic)
    writer.name("card")
    cardAdapter.toJson(writer, value.card)
    writer.name("preview")
    previewAdapter.toJson(writer, value.preview)
    writer.name("episodes")
    episodesAdapter.toJson(writer, value.episodes)
    writer.endObject()
  }
}
