/*
 * Serves course data from the local progress database: reads stored courses back as models, stores
 * newly fetched courses while leaving out any course whose episodes already have saved progress,
 * and turns the current locale's language code into a localized display name.
 */
package com.jalvivo.bettermeditation.data.lannorix.repository

import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import app.progress2.LocalCourseEntity
import app.strings.StringResolver
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import com.jalvivo.bettermeditation.data.lannorix.model.CourseModel
import com.squareup.moshi.Moshi

class SyvoTiaLocalStore(
    private val assetsProvider: StringResolver,
    localeProvider: AndroidLocaleProvider,
    internal val moshi: Moshi,
    internal val database: SyvoTiaProgressDatabase
) {

    private val localeProvider: LocaleProvider = localeProvider

    suspend fun getLocalCourses(): List<CourseModel> =
        database.progressDao().getCourses().map { it.course }

    suspend fun updateCachedCourses(courses: List<CourseModel>) {
        val progressDao = database.progressDao()
        // Ids of episodes that already have saved progress.
        val cachedEpisodeIds = progressDao.getEpisodeProgress().map { it.id }

        database.progressDao().insertCourses(courses.filter { course ->
            val isUnsaved = course.episodes.all { !cachedEpisodeIds.contains(it.id) }

            isUnsaved
        }.mapTo(ArrayList()) { LocalCourseEntity(id = it.id, course = it) })
    }

    fun getLanguageName(): String {
        // Codes other than the eight listed fall back to the all-languages string.
        return when (localeProvider.getLanguageName()) {
            "uk" -> assetsProvider.getStringById(R.string.micro_education_json_ukrainian_language_name)
            "en" -> assetsProvider.getStringById(R.string.micro_education_json_english_language_name)
            "ro" -> assetsProvider.getStringById(R.string.micro_education_json_romanian_language_name)
            "es" -> assetsProvider.getStringById(R.string.micro_education_json_spanish_language_name)
            "pt" -> assetsProvider.getStringById(R.string.micro_education_json_portuguese_language_name)
            "de" -> assetsProvider.getStringById(R.string.micro_education_json_german_language_name)
            "fr" -> assetsProvider.getStringById(R.string.micro_education_json_french_language_name)
            "it" -> assetsProvider.getStringById(R.string.micro_education_json_italian_language_name)
            else -> assetsProvider.getStringById(R.string.micro_education_json_all_languages_name)
        }
    }
}
