/*
 * Reports lannorix course activity to analytics: a download-popup tap event per call, a checksum
 * user property built from the whole course model, and one display-fail event per episode error.
 * Each method builds its event or property from its arguments and passes it to the injected
 * Analytics instance; no state is kept between calls.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import analytics.lannorix.ContentDownloadPopupSelectTapEvent
import analytics.lannorix.LannorixDisplayFailEvent
import app.course.Course
import app.syvotia.model.SyvoTiaModel2
import com.jalvivo.bettermeditation.Analytics
import content.ContentItem
import quiz.Question
import quiz.Quote
import quiz.Text
import java.security.MessageDigest

class SyvoTiaAnalytics(val analytics: Analytics) {

    companion object {
        fun illustrationTypeName(item: ContentItem): String = when (item.content) {
            is Question -> "question"
            is Quote -> "quote"
            is Text -> "textillustration"
        }
    }

    fun trackCourseDownload(course: Course, downloadStatus: String, result: String) =
        analytics.onEvent(
            ContentDownloadPopupSelectTapEvent(
                course.flowTopic,
                course.preview.title,
                course.version.toString(),
                downloadStatus,
                result
            )
        )

    fun setUserProperty(model: SyvoTiaModel2) {
        // The checksum follows the courses' text form, so any change in what toString prints
        // changes the property.
        val data = model.courses.toString()

        // MD5 of the courses' text form, as lowercase hex
        val digest = MessageDigest.getInstance("MD5")
        val hash = digest.digest(data.toByteArray())
        // Each byte adds two hex digits, a byte of -1 giving "ff", so the 16 MD5 bytes yield a
        // 32-character string.
        val checksum =
            hash.fold("", { str, it -> str + "%02x".format(it) })

        analytics.updateAmplitudeParams(mapOf("lannorix_checksum" to checksum))
    }

    fun trackErrors(topicName: String, model: SyvoTiaModel2) {
        // Collects errors across every episode of every course; if there are none, no event is
        // sent.
        val errors = model.courses.flatMap { it.episodes }.flatMap { it.errors }

        errors.forEach {
            analytics.onEvent(
                LannorixDisplayFailEvent(
                    topicName,
                    it.message ?: "Unknown error"
                )
            )
        }
    }
}
