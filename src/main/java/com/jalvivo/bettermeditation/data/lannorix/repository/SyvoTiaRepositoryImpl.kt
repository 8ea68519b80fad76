/*
 * Builds the content profile for ContentRepository by reading the remote model, or a locally
 * stored JSON copy when the remote call fails. It then swaps that model's courses for the local
 * store's courses and converts everything into app-level course and episode objects. An episode is
 * marked finished when its id matches a finished progress row in the local database. addTag writes
 * exactly such a finished row, and fetchTags reads a list of strings from the REST API at a URL
 * taken from remote config.
 */
package com.jalvivo.bettermeditation.data.lannorix.repository

import analytics.lannorix.LannorixJsonParseFailEvent
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.data.lannorix.model.DataModel
import com.jalvivo.bettermeditation.data.lannorix.model.EpisodeModel
import com.jalvivo.bettermeditation.data.lannorix.model.SyvoTiaModel
import com.squareup.moshi.JsonEncodingException
import content.ContentItem
import app.course.Course
import app.course.CourseCard
import app.course.CoursePreview
import app.episode.Episode
import app.syvotia.model.SyvoTiaModel2
import app.progress2.EpisodeProgressEntity
import quiz.Explanation
import quiz.Option
import quiz.Question
import quiz.Quote
import quiz.Text
import repository.api.ContentRepository

class SyvoTiaRepositoryImpl(
    val localStore: SyvoTiaLocalStore,
    val remoteStore: SyvoTiaRemoteStore,
    val mapper: SyvoTiaMapper,
    val analytics: Analytics,
) : ContentRepository {

    override suspend fun fetchProfile(): SyvoTiaModel2 {
        // runCatching turns any failure of getRemoteModel into the local fallback, not only parse
        // errors. Only JsonEncodingException is also reported to analytics, with a null message
        // sent as an empty string.
        val remoteModel = runCatching {
            remoteStore.getRemoteModel()
        }.getOrElse {
            if (it is JsonEncodingException) {
                analytics.onEvent(LannorixJsonParseFailEvent(it.message.orEmpty()))
            }
            // Fall back to the locally stored JSON copy of the model
            val json = localStore.getLanguageName()
            // The string from getLanguageName is parsed as SyvoTiaModel JSON. A null parse result
            // makes the non-null assertion throw, and that exception leaves fetchProfile uncaught.
            localStore.moshi.adapter(SyvoTiaModel::class.java).fromJson(json)!!
        }
        // The cache is updated with the fetched courses before the local courses are read back on
        // the next line, so this order matters.
        localStore.updateCachedCourses(remoteModel.courses)
        val localCourses = localStore.getLocalCourses()
        // The copy keeps version and contentUrl from the fetched model but takes its courses from
        // the local store.
        val copyRemoteModel = remoteModel.copy(courses = localCourses)
        // Only finished rows count, and their ids go into a set for membership checks while
        // mapping episodes.
        val profileProgress = localStore.database.progressDao().getEpisodeProgress().filter {
            it.isFinished
        }.map { it.id }.toSet()
        return copyRemoteModel.toSuccessProfileModel(profileProgress)
    }

    private fun SyvoTiaModel.toSuccessProfileModel(finished: Set<String>): SyvoTiaModel2 {
        return SyvoTiaModel2(
            version = this.version,
            courses = this.courses.map {
                Course(
                    version = it.version,
                    id = it.id.hashCode(),
                    flowTopic = it.flowTopic,
                    card = CourseCard(
                        title = it.card.title,
                        imageUrl = it.card.imageUrl,
                        description = it.card.description,
                    ),
                    preview = CoursePreview(
                        title = it.preview.title,
                        imageUrl = it.preview.imageUrl,
                        overview = it.preview.overview
                    ),
                    episodes = it.episodes.mapIndexed { index, model -> model.toSuccessEpisodeModel(index, finished) },
                )
            },
            contentUrl = this.contentUrl,
        )
    }

    private fun EpisodeModel.toSuccessEpisodeModel(index: Int, finished: Set<String>): Episode {
        val isFinished = finished.contains(this.id)
        // Stories are Results. Successes become stories and failures pass through as errors.
        val correctStories = this.stories.mapNotNull { it.getOrNull() }
        val errorStories = this.stories.mapNotNull { it.exceptionOrNull() }
        return Episode(
            id = this.id,
            index = index,
            title = this.title,
            description = this.description,
            isFinished = isFinished,
            stories = correctStories.map { story ->
                val illustratedItem = when (val storyContent = story.content) {
                    is DataModel.Text -> Text(
                        illustration = storyContent.illustration,
                        illustrationBlurHash = storyContent.illustrationBlurHash,
                        header = storyContent.header,
                        text = storyContent.text,
                    )
                    is DataModel.Question -> Question(
                        illustration = storyContent.illustration,
                        illustrationBlurHash = storyContent.illustrationBlurHash,
                        question = storyContent.question,
                        description = storyContent.description,
                        options = storyContent.options.map {
                            Option(
                                text = it.text,
                                isCorrect = it.isCorrect,
                                explanation = Explanation(
                                    header = it.explanation.header,
                                    text = it.explanation.text,
                                )
                            )
                        }
                    )
                    is DataModel.Quote -> Quote(
                        title = storyContent.title,
                        text = storyContent.text,
                        callToAction = storyContent.callToAction,
                    )
                }
                // Whichever variant was produced, Text, Question or Quote, is wrapped in a
                // ContentItem.
                ContentItem(content = illustratedItem)
            },
            errors = errorStories
        )
    }

    override suspend fun fetchTags(): List<String> {
        // The URL comes from the remote config entry under this key, and the API returns a list of
        // strings from it.
        val url = remoteStore.firebaseRemoteConfig.buildUrl("android_discovery_lannorix_content_url")
        return remoteStore.restApi.getAvailableCourses(url)
    }

    /**
     * The tag is stored as a finished progress id, so a later fetchProfile marks any episode with
     * that id as finished.
     */
    override suspend fun addTag(tag: String) {
        localStore.database.progressDao().insertEpisodeProgress(
            EpisodeProgressEntity(
                id = tag,
                isFinished = true,
            )
        )
    }
}
