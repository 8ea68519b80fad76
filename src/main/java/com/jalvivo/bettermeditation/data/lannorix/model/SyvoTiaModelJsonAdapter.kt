/*
 * Converts a SyvoTiaModel to and from a JSON object with the keys version, courses and coursesURL.
 * version and courses must be present and non-null. coursesURL may be missing or null, and in
 * either case contentUrl is left null. Parsing collects values by option index, skipping unknown
 * keys, and builds the model once the object closes; writing emits all three keys in that order.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyvoTiaModelJsonAdapter(moshi: Moshi) : JsonAdapter<SyvoTiaModel>() {

    val options: JsonReader.Options = JsonReader.Options.of(
            "version",
            "courses",
            "coursesURL")

    val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
            emptySet(), "version")

    /**
     * Each course in the list is read by the CourseModel adapter that Moshi resolves for the
     * list's element type.
     */
    val coursesAdapter: JsonAdapter<List<CourseModel>> = moshi.adapter<List<CourseModel>>(Types.newParameterizedType(List::class.java, CourseModel::class.java), emptySet(), "courses")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "contentUrl")

    override fun fromJson(reader: JsonReader): SyvoTiaModel {
        var version: Float? = null
        var courses: List<CourseModel>? = null
        var coursesURL: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                1 -> courses = coursesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courses",
                        "courses", reader)
                // No null check follows, so a JSON null for coursesURL is stored as null, exactly
                // like an absent key.
                2 -> coursesURL = stringAdapter.fromJson(reader)
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"version": 2, "courses": []} yields version 2.0, an empty course list and
        // contentUrl null.
        return SyvoTiaModel(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            courses = courses ?: throw Util.missingProperty("courses", "courses", reader),
            contentUrl = coursesURL
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyvoTiaModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        floatAdapter.toJson(writer, value_.version)
        writer.name("courses")
        coursesAdapter.toJson(writer, value_.courses)
        writer.name("coursesURL")
        // contentUrl is passed on even when it is null, so the String adapter decides how a null
        // value appears in the output.
        stringAdapter.toJson(writer, value_.contentUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SyvoTiaModel)"
    }
}
