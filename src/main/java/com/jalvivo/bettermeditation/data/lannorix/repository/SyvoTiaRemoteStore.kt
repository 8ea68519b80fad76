/*
 * Builds the course content model from a remote config value parsed as JSON, then, when that JSON
 * names a content URL, fetches the courses from the course API and puts them into the model.
 */
package com.jalvivo.bettermeditation.data.lannorix.repository

import app.analytics2.AvailabilityChecker
import app.course2.CourseApi
import com.jalvivo.bettermeditation.data.lannorix.model.SyvoTiaModel
import com.squareup.moshi.Moshi

class SyvoTiaRemoteStore(
    internal val restApi: CourseApi,
    internal val firebaseRemoteConfig: AvailabilityChecker,
    private val moshi: Moshi
) {

    suspend fun getRemoteModel(): SyvoTiaModel {
        val courseModelJson = firebaseRemoteConfig.buildUrl("android_lannorix_content")
        // Throws if the JSON parses to null.
        val courseModel = moshi.adapter(SyvoTiaModel::class.java).fromJson(courseModelJson)!!
        return if (courseModel.contentUrl.isNullOrBlank()) {
            courseModel
        } else {
            val courses = restApi.getCourses(courseModel.contentUrl)
            // Only the courses change; version and URL stay as parsed.
            courseModel.copy(version = courseModel.version, courses = courses, contentUrl = courseModel.contentUrl)
        }
    }

}
