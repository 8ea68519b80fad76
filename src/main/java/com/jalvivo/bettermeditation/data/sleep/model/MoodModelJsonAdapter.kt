/*
 * Converts MoodModel to and from a JSON object with Moshi, sharing one delegate adapter per value
 * type. fromJson collects each recognised key into a nullable local, skips unknown keys, and
 * builds the model only after the object closes. An explicit null therefore fails at once, while a
 * missing key fails only at the end. toJson writes all six keys.
 */
package com.jalvivo.bettermeditation.data.sleep.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class MoodModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoodModel>() {
    /**
     * The indexes here are what selectName returns, so reordering this list without reordering the
     * when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "description",
        "position",
        "color",
        "meditations",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )
    /**
     * One adapter serves title, description and color, and the name given is only that of the
     * first field using it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )
    /**
     * Built for the parameterized type List<StoryModel>, since a raw List class would lose the
     * element type.
     */
    private val meditationsAdapter: JsonAdapter<List<StoryModel>> =
        moshi.adapter<List<StoryModel>>(
            Types.newParameterizedType(
                List::class.java,
                StoryModel::class.java,
            ),
            emptySet(),
            "meditations",
        )

    override fun fromJson(
        reader: JsonReader,
    ): MoodModel {
        // Each local stays null until its key is seen, and if a key repeats, the later value
        // overwrites the earlier one.
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var position: Int? = null
        var color: String? = null
        var meditations: List<StoryModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // A present key holding a JSON null throws immediately rather than leaving the
                // local null.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )

                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader,
                )

                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position",
                    "position",
                    reader,
                )

                4 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "color",
                    "color",
                    reader,
                )

                5 -> meditations =
                    meditationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meditations",
                        "meditations",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // parsing resumes at the next key; for example, an unknown "extra": {"a": 1}
                    // is dropped entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen is reported here; for example, an object lacking "color" is read to
        // its end and then throws missingProperty for color.
        return MoodModel(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader,
            ),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader,
            ),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader,
            ),
            position = position ?: throw Util.missingProperty(
                "position",
                "position",
                reader,
            ),
            color = color ?: throw Util.missingProperty(
                "color",
                "color",
                reader,
            ),
            meditations = meditations ?: throw Util.missingProperty(
                "meditations",
                "meditations",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MoodModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("title")
        stringAdapter.toJson(
            writer,
            value_.title,
        )
        writer.name("description")
        stringAdapter.toJson(
            writer,
            value_.description,
        )
        writer.name("position")
        intAdapter.toJson(
            writer,
            value_.position,
        )
        writer.name("color")
        stringAdapter.toJson(
            writer,
            value_.color,
        )
        writer.name("meditations")
        meditationsAdapter.toJson(
            writer,
            value_.meditations,
        )
        writer.endObject()
    }

    /**
     * The capacity 31 equals the length of the result "GeneratedJsonAdapter(MoodModel)": 20 + 1 +
     * 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MoodModel").append(')')
    }
}
