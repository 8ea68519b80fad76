/*
 * Converts an EpisodeModel to and from a JSON object with the keys id, position, title,
 * description and stories. fromJson reads keys in any order into local nullable slots, matching
 * each name by its index in options, and builds the model only after the closing brace. toJson
 * writes all five keys in a fixed order. The String, Int and story-list adapters come from the
 * Moshi instance once, at construction, and are reused on every call.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EpisodeModelJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeModel>() {

    /**
     * Each name's position in this list is the index that selectName returns and fromJson switches
     * on, so reordering the list without the cases would put values into the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "position",
            "title",
            "description",
            "stories")

    /**
     * This one String adapter is shared by id, title and description.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "id")

    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "position")

    /**
     * Each element of stories is a Result wrapping a StoryModel, so element parsing goes to
     * whatever adapter Moshi resolves for that parameterized type.
     */
    val storiesAdapter: JsonAdapter<List<Result<StoryModel>>> = moshi.adapter<List<Result<StoryModel>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Result::class.java, StoryModel::class.java)), emptySet(), "stories")

    override fun fromJson(reader: JsonReader): EpisodeModel {
        var id: String? = null
        var position: Int? = null
        var title: String? = null
        var description: String? = null
        var stories: List<Result<StoryModel>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a key throws here as unexpected. A key that never appears is
                // only caught later, when the model is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader)
                4 -> stories = storiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stories",
                        "stories", reader)
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any slot still null here was never present. For example, an object with only id and
        // title fails on position, the first missing one checked.
        return EpisodeModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                    reader),
            stories = stories ?: throw Util.missingProperty("stories", "stories", reader)
        )
    }

    /**
     * Writing a null model throws instead of emitting a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: EpisodeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("stories")
        storiesAdapter.toJson(writer, value_.stories)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EpisodeModel)"
    }
}
