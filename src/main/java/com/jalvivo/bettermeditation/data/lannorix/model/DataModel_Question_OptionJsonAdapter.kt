/*
 * Converts the option of a question between JSON objects and DataModel.Question.Option using
 * Moshi. fromJson matches each key against the fixed options table and decodes its value with the
 * matching delegate adapter into a local variable. The Option is built only after the whole object
 * has been read, so keys may arrive in any order. toJson writes all three keys in a fixed order
 * with the same delegates.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class DataModel_Question_OptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<DataModel.Question.Option>() {
    /**
     * The position of each name here is the selectName result (0, 1 or 2) handled in fromJson, so
     * reordering names means changing the when branches too.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "text",
            "isCorrect",
            "explanation"
        )

    val textAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            setOf(),
            "text"
        )

    val isCorrectAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!,
            setOf(),
            "isCorrect"
        )

    val explanationAdapter: JsonAdapter<DataModel.Question.Explanation?> =
        moshi.adapter(
            DataModel.Question.Explanation::class.java,
            setOf(),
            "explanation"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "DataModel.Question.Option" + ")"

    override fun fromJson(reader: JsonReader): DataModel.Question.Option {
        reader.beginObject()

        // Each local stays null until its key is seen, and a repeated key overwrites the earlier
        // value.
        var text: String? = null
        var isCorrect: Boolean? = null
        var explanation: DataModel.Question.Explanation? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> text = this.textAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("text", "text",
                        reader)

                1 -> isCorrect = this.isCorrectAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("isCorrect", "isCorrect", reader)

                2 -> explanation = this.explanationAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("explanation", "explanation", reader)

                -1 -> {
                    // A result of -1 means the name is not in options, so the name and its whole
                    // value are skipped and unknown keys do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object throws missingProperty here. For example,
        // {"text":"a","isCorrect":true} fails on explanation.
        return DataModel.Question.Option(
            text = text ?: throw JsonErrors.missingProperty("text", "text", reader),
            isCorrect = isCorrect ?: throw JsonErrors.missingProperty("isCorrect", "isCorrect", reader),
            explanation = explanation ?: throw JsonErrors.missingProperty("explanation", "explanation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DataModel.Question.Option?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        this.textAdapter.toJson(writer, value.text)
        writer.name("isCorrect")
        this.isCorrectAdapter.toJson(writer, value.isCorrect)
        writer.name("explanation")
        this.explanationAdapter.toJson(writer, value.explanation)
        writer.endObject()
    }
}
