/*
 * Describes three kinds of content parsed from JSON with Moshi's generated adapters, where each
 * @Json name maps a wire key to a Kotlin property, sometimes renamed (questionFooter becomes
 * description, continueButtonTitle becomes callToAction). Only the blur hashes are nullable, so a
 * missing or null value for any other field fails parsing.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because the class is sealed, a when over DataModel can be exhaustive across Question, Text and
 * Quote.
 */
sealed class DataModel {

    @JsonClass(generateAdapter = true)
    data class Question(
        @Json(name = "illustrationURL") val illustration: String,
        @Json(name = "illustrationBlurHash") val illustrationBlurHash: String?,
        @Json(name = "question") val question: String,
        @Json(name = "questionFooter") val description: String,
        @Json(name = "answerOptions") val options: List<Option>,
    ) : DataModel() {

        /**
         * Each option carries its own correctness flag and explanation, and nothing here limits
         * how many options are marked correct.
         */
        @JsonClass(generateAdapter = true)
        data class Option(
            @Json(name = "text") val text: String,
            @Json(name = "isCorrect") val isCorrect: Boolean,
            @Json(name = "explanation") val explanation: Explanation,
        )

        @JsonClass(generateAdapter = true)
        data class Explanation(
            @Json(name = "header") val header: String,
            @Json(name = "text") val text: String,
        )
    }

    @JsonClass(generateAdapter = true)
    data class Text(
        @Json(name = "illustrationURL") val illustration: String,
        @Json(name = "illustrationBlurHash") val illustrationBlurHash: String?,
        @Json(name = "header") val header: String,
        @Json(name = "text") val text: String,
    ) : DataModel()

    /**
     * Unlike Question and Text, Quote has no illustration or blur hash fields.
     */
    @JsonClass(generateAdapter = true)
    data class Quote(
        @Json(name = "title") val title: String,
        @Json(name = "text") val text: String,
        @Json(name = "continueButtonTitle") val callToAction: String,
    ) : DataModel()
}
