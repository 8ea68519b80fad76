/*
 * Reads and writes the preview of a course: title, imageURL and overview, all required strings.
 * Keys may arrive in any order. Unmatched keys are skipped whole, and the Preview is built after
 * the object ends, throwing if any member was absent or null.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourseModel_PreviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseModel.Preview>() {
  /**
   * Positions 0 to 2 here must stay in step with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "imageURL", "overview")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The capacity 41 is 21 for the prefix, 19 for CourseModel.Preview and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CourseModel.Preview").append(')') }

  override fun fromJson(reader: JsonReader): CourseModel.Preview {
    var title: String? = null
    var imageUrl: String? = null
    var overview: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // The JSON key imageURL fills the property imageUrl, and errors report both names.
        1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageURL", reader)
        2 -> overview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overview",
            "overview", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown member's value, nested content included, before the loop checks
          // hasNext again.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here means its key never appeared, so missingProperty names it.
    return CourseModel.Preview(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageURL", reader),
        overview = overview ?: throw Util.missingProperty("overview", "overview", reader)
    )
  }

  /**
   * A null preview is refused. Wrap the adapter with nullSafe to write null instead.
   */
  override fun toJson(writer: JsonWriter, value: CourseModel.Preview?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always uses the keys title, imageURL and overview in this order.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("imageURL")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("overview")
    stringAdapter.toJson(writer, value.overview)
    writer.endObject()
  }
}
