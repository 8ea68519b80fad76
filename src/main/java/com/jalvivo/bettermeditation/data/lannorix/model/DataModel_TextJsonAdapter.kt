/*
 * Maps DataModel.Text to and from a JSON object whose illustrationURL, header and text keys are
 * required and whose illustrationBlurHash key is optional. fromJson gathers values into locals in
 * any key order, then builds the Text after endObject. toJson emits all four keys in a fixed
 * order, always writing the illustrationBlurHash name.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class DataModel_TextJsonAdapter(moshi: Moshi) : JsonAdapter<DataModel.Text>() {
    /**
     * Index order maps the selectName results 0 to 3 to illustration, illustrationBlurHash, header
     * and text.
     */
    val options: JsonReader.Options = JsonReader.Options.of("illustrationURL", "illustrationBlurHash", "header", "text")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "illustration")

    /**
     * A separate delegate is used for the one field that may be null.
     */
    val blurHashAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "illustrationBlurHash")

    override fun toString(): String = "GeneratedJsonAdapter(" + "DataModel.Text" + ")"

    override fun fromJson(reader: JsonReader): DataModel.Text {
        reader.beginObject()

        var illustration: String? = null
        var illustrationBlurHash: String? = null
        var header: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> illustration = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("illustration", "illustrationURL", reader)
                // There is no null check here, so a null result is kept rather than rejected.
                1 -> illustrationBlurHash = blurHashAdapter.fromJson(reader)
                2 -> header = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("header_", "header", reader)
                3 -> text = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Only illustrationBlurHash may be missing. For example,
        // {"illustrationURL":"u","header":"h","text":"t"} parses with a null blur hash, while
        // dropping header throws.
        return DataModel.Text(illustration = illustration ?: throw JsonErrors.missingProperty("illustration", "illustrationURL", reader),
            illustrationBlurHash = illustrationBlurHash,
            header = header ?: throw JsonErrors.missingProperty("header_", "header", reader),
            text = text ?: throw JsonErrors.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DataModel.Text?) {
        // Null input throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("illustrationURL")
        stringAdapter.toJson(writer, value.illustration)
        writer.name("illustrationBlurHash")
        blurHashAdapter.toJson(writer, value.illustrationBlurHash)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
