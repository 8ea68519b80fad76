/*
 * Tests JourneyProgressRepositoryImpl wired to a mocked RestApi, a real in-memory Room AppDatabase
 * and a real CacheTrackerImpl. The finish helper stubs the server to accept a finished meditation
 * and records it through the repository, so each test first builds up local progress. The tests
 * then check how reads fall back to the stored rows or replace them depending on the server's
 * answer, how CacheState moves between FRESH and DIRTY, and what a sync sends.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import androidx.room.Room
import api.finish.FinishRequest.FinishJourneyRequest
import app.cache.CacheTrackerImpl
import app.journey.remote.JourneyProgressDto
import app.mapper2.ProgressMapperImpl
import com.jalvivo.bettermeditation.database.AppDatabase
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import com.jalvivo.bettermeditation.rest.RestApi
import com.jalvivo.bettermeditation.rest.models.progress.JourneyProgressModel
import com.jalvivo.bettermeditation.rest.models.progress.ProgressModel
import io.reactivex.Completable
import io.reactivex.Single
import journey.JourneyProgressRequest
import journey2.JourneyProgressEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class JourneyProgressRepositoryImplTest {

    private val restApi: RestApi = mock(RestApi::class.java)
    private val cache = CacheTrackerImpl()
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * JUnit builds a new test instance for each method, so every test gets its own mock, cache and
     * empty database.
     */
    private val repository = JourneyProgressRepositoryImpl(
        JourneyProgressRestStoreImpl(restApi),
        JourneyProgressLocalStoreImpl(database, ProgressMapperImpl()),
        ProgressMapperImpl(),
        cache
    )

    /**
     * Stubbing the finish call before updateJourneyProgress makes the server accept it;
     * blockingAwait rethrows any error and so fails the test.
     */
    private fun finish(journeyId: Int, meditationId: Int) {
        `when`(restApi.finishJourneyMeditation(journeyId, meditationId)).thenReturn(Completable.complete())
        repository.updateJourneyProgress(FinishJourneyRequest(journeyId, meditationId)).blockingAwait()
    }

    @Test
    fun finishedMeditationIsStoredAndReadBackWhenTheServerFails() {
        // The cache is marked fresh first, so the DIRTY below shows that finishing a meditation
        // dirties it.
        cache.markFresh()
        finish(1, 10)
        assertEquals(CacheState.DIRTY, cache.state)

        // With getProgress failing, the read falls back to the locally stored row, and the cache
        // stays DIRTY.
        `when`(restApi.getProgress()).thenReturn(Single.error(IOException("offline")))
        assertEquals(listOf(JourneyProgressEntry(1, 10)), repository.getWholeJourneyProgress().blockingGet())
        assertEquals(CacheState.DIRTY, cache.state)
    }

    @Test
    fun fetchedProgressReplacesTheStoredOneAndMarksTheCacheFresh() {
        finish(1, 10)
        // The server reports journey 2 with meditations 5 and 6; each meditation id becomes its
        // own entry.
        `when`(restApi.getProgress())
            .thenReturn(Single.just(Response.success(ProgressModel(listOf(JourneyProgressModel(2, listOf(5, 6)))))))

        assertEquals(
            listOf(JourneyProgressEntry(2, 5), JourneyProgressEntry(2, 6)),
            repository.fetchSingleJourneyProgress(2).blockingGet()
        )
        assertEquals(CacheState.FRESH, cache.state)
        // Journey 1's locally finished meditation 10 is gone, so the fetched progress replaced the
        // stored rows instead of merging with them.
        assertEquals(emptyList<JourneyProgressEntry>(), repository.fetchSingleJourneyProgress(1).blockingGet())
    }

    @Test
    fun syncSendsEachJourneyWithAllItsFinishedMeditations() {
        finish(1, 10)
        finish(1, 11)
        finish(3, 7)
        // Entries are grouped by journey in order: journey 1 carries 10 and 11, and journey 3
        // carries 7.
        val request = JourneyProgressRequest(listOf(JourneyProgressDto(1, listOf(10, 11)), JourneyProgressDto(3, listOf(7))))
        `when`(restApi.sendUserJourneys(request)).thenReturn(Completable.complete())

        repository.syncWholeJourneyProgress().blockingAwait()

        // verify passes only if sendUserJourneys received a request equal to this one.
        verify(restApi).sendUserJourneys(request)
    }
}
