/*
 * Reads and writes a StoryModel as a JSON object with the keys id, position, content and version.
 * fromJson walks the object once, storing each recognised value by its index in options and
 * skipping unknown keys. It then requires all four keys to have been seen. toJson emits them in
 * the same fixed order, and the nested content object goes through the DataModel adapter that
 * Moshi supplies at construction.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoryModel>() {

    /**
     * Indexes 0 to 3 of these names are the cases matched in fromJson, so the list and the cases
     * must stay in step.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "position",
            "content",
            "version")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "id")

    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "position")

    /**
     * The shape of content, and any failure inside it, is decided entirely by the DataModel
     * adapter.
     */
    val contentAdapter: JsonAdapter<DataModel> = moshi.adapter<DataModel>(DataModel::class.java,
            emptySet(), "content")

    val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
            emptySet(), "version")

    override fun fromJson(reader: JsonReader): StoryModel {
        var id: String? = null
        var position: Int? = null
        var content: DataModel? = null
        var version: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                // An explicit null for content throws at once rather than leaving the slot empty.
                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                // A JSON integer such as 1 is accepted here and becomes version 1.0.
                3 -> version = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version",
                        reader)
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys do not fail: each case just reassigns its local, so the last value for a
        // key wins.
        return StoryModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * A null model is refused instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: StoryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("version")
        floatAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StoryModel)"
    }
}
