/*
 * Converts StoryModel to and from JSON by hand, in the shape Moshi's generated adapters use. One
 * shared Options table maps each key to an index. fromJson walks the object once, collecting
 * values into nullable locals, then builds the model and throws if a required key never appeared.
 * toJson writes all ten keys in a fixed order. The per-type adapters are fetched from the Moshi
 * instance once, at construction, and reused on every call.
 */
package com.jalvivo.bettermeditation.data.sleep.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StoryModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoryModel>() {

    /**
     * This order is the contract for fromJson: selectName returns the position of the matched key,
     * so "id" gives 0 and "publisher" gives 9, and inserting or moving a name shifts every branch
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "description",
        "position",
        "duration",
        "payable",
        "audio",
        "author",
        "voiceActing",
        "publisher",
    )

    /**
     * One adapter is kept per value type and shared, so intAdapter also reads position, and
     * stringAdapter also reads description and audio.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "duration")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "payable")

    /**
     * This adapter is used without a null check, so a JSON null for author, voiceActing or
     * publisher is stored as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "author")

    /**
     * Each local starts as null so that, after the loop, null means the key never appeared; a
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): com.jalvivo.bettermeditation.data.sleep.model.StoryModel {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var position: Int? = null
        var duration: Double? = null
        var payable: Boolean? = null
        var audio: String? = null
        var author: String? = null
        var voiceActing: String? = null
        var publisher: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present with a JSON null fails at once here, while a
                // required key that is absent fails later, at construction.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader
                )

                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position",
                    "position",
                    reader
                )

                4 -> duration = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration",
                    "duration",
                    reader
                )

                5 -> payable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payable",
                    "payable",
                    reader
                )

                6 -> audio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "audio",
                    "audio",
                    reader
                )

                // Optional fields take whatever the reader yields, null included, with no check.
                7 -> author = nullableStringAdapter.fromJson(reader)
                8 -> voiceActing = nullableStringAdapter.fromJson(reader)
                9 -> publisher = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key, such as an extra "category", is skipped along with its value
                    // so the loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        // Required fields are checked in argument order, so a JSON object lacking both id and
        // title reports id; optional fields stay null when absent.
        return StoryModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            payable = payable ?: throw Util.missingProperty("payable", "payable", reader),
            audio = audio ?: throw Util.missingProperty("audio", "audio", reader),
            author = author,
            voiceActing = voiceActing,
            publisher = publisher
        )
    }

    /**
     * A null model is rejected outright; writing null needs the adapter wrapped with nullSafe(),
     * as the message says.
     */
    override fun toJson(writer: JsonWriter, value: com.jalvivo.bettermeditation.data.sleep.model.StoryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the Options table; a null optional value goes
        // through nullableStringAdapter, so whether its key appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)
        writer.name("payable")
        booleanAdapter.toJson(writer, value.payable)
        writer.name("audio")
        stringAdapter.toJson(writer, value.audio)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("voiceActing")
        nullableStringAdapter.toJson(writer, value.voiceActing)
        writer.name("publisher")
        nullableStringAdapter.toJson(writer, value.publisher)
        writer.endObject()
    }

    /**
     * This fixed text identifies the adapter in logs and debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(StoryModel)"
    }
}
