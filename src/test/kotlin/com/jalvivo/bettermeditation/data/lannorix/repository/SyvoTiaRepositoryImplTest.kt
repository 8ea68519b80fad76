/*
 * Builds the course repository from its real local store, remote store and mapper around a
 * map-backed progress DAO. It checks what fetchProfile returns with and without the remote model.
 * The first test parses a remote course, completes its episode through the use case and fetches
 * again to see it finished. The second makes the remote side throw and expects the course already
 * in the DAO to be shown. The DAO's maps are read directly to check what the repository wrote.
 */
package com.jalvivo.bettermeditation.data.lannorix.repository

import app.analytics2.AvailabilityChecker
import app.course2.CourseApi
import app.locale3.AndroidLocaleProvider
import app.progress2.EpisodeProgressEntity
import app.progress2.LocalCourseEntity
import app.progress2.ProgressDao
import app.strings.AssetStringResolver
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import com.jalvivo.bettermeditation.data.lannorix.model.DataModel
import com.jalvivo.bettermeditation.data.lannorix.model.SyvoTiaModel
import app.episode2.CompleteEpisodeRequest
import com.jalvivo.bettermeditation.domain.lannorix.interactor.CompleteEpisodeUseCase
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import data.json.StoryListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.objenesis.ObjenesisStd
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyvoTiaRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Only the "textIllustration" label is registered for DataModel, so a story with any other
     * type has no subtype to decode into.
     */
    private val moshi = Moshi.Builder()
        .add(StoryListAdapter.StoryListAdapterFactory())
        .add(PolymorphicJsonAdapterFactory.of(DataModel::class.java, "type")
            .withSubtype(DataModel.Text::class.java, "textIllustration"))
        .build()

    /** Keeps the stored courses and progress in lists, as the Room tables would. */
    private class ListProgressDao : ProgressDao {
        // Keyed by id, so inserting an entity whose id is already present replaces it instead of
        // adding a second entry.
        val courses = mutableMapOf<String, LocalCourseEntity>()
        val progress = mutableMapOf<String, EpisodeProgressEntity>()
        override suspend fun getCourses() = courses.values.toList()
        // The parameter shadows the property, so this.courses names the map being filled.
        override suspend fun insertCourses(courses: ArrayList<LocalCourseEntity>) = courses.forEach { this.courses[it.id] = it }
        override suspend fun insertEpisodeProgress(episode: EpisodeProgressEntity) { progress[episode.id] = episode }
        override suspend fun getEpisodeProgress() = progress.values.toList()
    }

    /**
     * buildUrl returns whatever remoteConfig gives for each domain. This lets each test feed the
     * remote store either the JSON or an exception.
     */
    private fun repository(dao: ProgressDao, remoteConfig: (String) -> String): SyvoTiaRepositoryImpl {
        val database = Mockito.mock(SyvoTiaProgressDatabase::class.java)
        // doReturn stubs progressDao() without first calling it on the mock.
        Mockito.doReturn(dao).`when`(database).progressDao()
        val strings = AssetStringResolver(context)
        val config = object : AvailabilityChecker {
            override suspend fun checkAvailability() = true
            override fun buildUrl(domain: String) = remoteConfig(domain)
            override fun onConnected() = Unit
            override fun onDisconnected() = Unit
        }
        // The API mock has no stubs, so any call on it returns Mockito's default value.
        val api = Mockito.mock(CourseApi::class.java)
        // Analytics is created by Objenesis without running any constructor, so its fields keep
        // their default values.
        return SyvoTiaRepositoryImpl(
            SyvoTiaLocalStore(strings, AndroidLocaleProvider(context.resources), moshi, database),
            SyvoTiaRemoteStore(api, config, moshi),
            SyvoTiaMapper(),
            ObjenesisStd().newInstance(Analytics::class.java),
        )
    }

    /**
     * The second story's content has type "unknown", which has no registered subtype. The test
     * expects it to show up as one error while the first story survives.
     */
    private val remoteJson = """{"version":1.0,"coursesURL":null,"courses":[{"version":2.0,"id":"c1",
        "flowTopic":"lannorix/sleep","card":{"title":"t","imageURL":"u","description":"d"},
        "preview":{"title":"Sleep","imageURL":"u","overview":"o"},"episodes":[{"id":"e1","position":0,
        "title":"One","description":"d","stories":[{"id":"s1","position":0,"version":1.0,"content":
        {"type":"textIllustration","illustrationURL":"i","illustrationBlurHash":null,"header":"h","text":"x"}},
        {"id":"s2","position":1,"version":1.0,"content":{"type":"unknown"}}]}]}]}"""

    @Test
    fun aRemoteCourseIsStoredAndItsCompletedEpisodeComesBackFinished() = runBlocking {
        val dao = ListProgressDao()
        val repository = repository(dao) { remoteJson }
        val episode = repository.fetchProfile().courses.single().episodes.single()
        assertEquals(false, episode.isFinished)
        // The broken story is kept as an error, the good one as a story.
        assertEquals(1, episode.stories.size)
        assertEquals(1, episode.errors.size)

        CompleteEpisodeUseCase(repository).execute(CompleteEpisodeRequest("e1"))
        // The profile is fetched again after completion, so isFinished reflects what the use case
        // recorded.
        val model = repository.fetchProfile()
        assertEquals(listOf(true), model.courses.single().episodes.map { it.isFinished })
        // The first fetch also stored the remote course in the DAO under its id "c1".
        assertEquals(listOf("c1"), dao.courses.keys.toList())
    }

    @Test
    fun withoutTheRemoteModelTheStoredCoursesAreShown() = runBlocking {
        val dao = ListProgressDao()
        // The DAO is seeded with course c1 as parsed from the same remoteJson by the same Moshi
        // instance.
        val stored = moshi.adapter(SyvoTiaModel::class.java)
            .fromJson(remoteJson)!!.courses.single()
        dao.courses["c1"] = LocalCourseEntity(id = "c1", course = stored)
        // The lambda throws for every domain, so no remote model is available and the courses must
        // come from the DAO.
        val model = repository(dao) { throw IllegalStateException("no remote config") }.fetchProfile()
        assertEquals(listOf("lannorix/sleep"), model.courses.map { it.flowTopic })
    }
}
