/*
 * Tests the sleeps repository against an in-memory Room database, a mocked SleepApi and a real
 * CacheTrackerImpl, then drives the sleep middleware with one finished-sleep action. The first
 * test changes what the mocked API returns between reads, which takes the repository through a
 * fresh cache, a dirty cache while offline, and an empty store. The second test builds
 * SleepMiddleware around the same repository and checks both the analytics events and the server
 * call. JUnit builds a new instance for each test, so each test gets its own database, and @After
 * closes it.
 */
package com.jalvivo.bettermeditation.data.sleep.repository

import androidx.room.Room
import app.analytics.sleep.MeditationFinishEvent
import app.analytics.sleep.SleepFinishEvent
import app.auth.AuthRepository
import app.cache.CacheTrackerImpl
import app.content2.Sleep
import app.dao.holders.SleepDaoHolder
import app.moment2.MomentRepository
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.data.sleep.model.SleepModel
import com.jalvivo.bettermeditation.data.sleep.rest.SleepApi
import com.jalvivo.bettermeditation.data.sleep.store.remote.SleepRestHolder
import com.jalvivo.bettermeditation.database.AppDatabase
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetSleepsUseCase
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetSoundsUseCase
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetStoriesUseCase
import com.jalvivo.bettermeditation.interactor.progress.FinishMeditationUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import com.jalvivo.bettermeditation.sleep.mapper.SleepPlayerItemMapper
import com.jalvivo.bettermeditation.sleep.navigation.SleepRouter
import com.jalvivo.bettermeditation.sleep.redux.SleepAnalytics
import com.jalvivo.bettermeditation.sleep.redux.SleepMiddleware
import content.repository.ContentRepository
import content.repository.SoundRepository
import device.Device
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.timeout
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SleepRepositoriesTest {
    /**
     * allowMainThreadQueries lets the blockingGet calls below run their queries on the test
     * thread; without it Room refuses them.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val api = mock(SleepApi::class.java)
    private val cache = CacheTrackerImpl()
    /**
     * The repository shares `cache` and `database` with the test, so the test can mark the cache
     * dirty and empty the stored rows directly between reads.
     */
    private val repository = SleepsRepositoryImpl(SleepRestHolder(api), SleepDaoHolder(database.getAnalyticsDao()), cache)

    /**
     * The id sets the file names and the title ("Sleep 2" for id 2). Position is passed on its
     * own, so the stored order can differ from the order the server sends.
     */
    private fun model(id: Int, position: Int) = SleepModel(id, false, "i$id.png", "a$id.mp3", "Sleep $id", "", 60.0, position)

    @After
    fun close() = database.close()

    @Test
    fun sleepsAreFetchedOnceStoredInOrderAndServedFromTheStoreWhenTheServerFails() {
        // The server sends id 2 first with position 1. The expected ids [1, 2] show that the
        // repository returns the sleeps by position, not in response order.
        `when`(api.getSleeps()).thenReturn(Single.just(listOf(model(2, position = 1), model(1, position = 0))))
        assertEquals(listOf(1, 2), repository.sleeps.blockingGet().map { it.id })
        // A successful fetch leaves the shared tracker FRESH, which is the state the next read
        // relies on.
        assertEquals(CacheState.FRESH, cache.state)

        // Fresh: read from the store, the server is not asked again.
        `when`(api.getSleeps()).thenReturn(Single.error(IOException("offline")))
        assertEquals(listOf("Sleep 1", "Sleep 2"), repository.sleeps.blockingGet().map { it.title })
        // times(1) counts every getSleeps call so far in this test. The second read therefore went
        // to the store even though the API would now fail.
        verify(api, times(1)).getSleeps()

        // Dirty and offline: the stored sleeps stand in, and the cache stays dirty.
        cache.markDirty()
        assertEquals(listOf(1, 2), repository.sleeps.blockingGet().map { it.id })
        // A failed refresh does not mark the cache fresh, so the next read will try the server
        // again.
        assertEquals(CacheState.DIRTY, cache.state)

        // Nothing stored: the server's error comes through.
        database.getAnalyticsDao().clearMoments()
        // test() collects the error instead of throwing it as blockingGet would. With no rows to
        // fall back on, the IOException's own message arrives.
        assertEquals("offline", repository.sleeps.test().errors().single().message)
    }

    @Test
    fun aFinishedSleepIsLoggedAndSentToTheServer() {
        // 200005 is the id of the selected sleep and of the action below. The middleware must pass
        // the same id through to the API.
        `when`(api.finishSleepMeditation(200005)).thenReturn(Completable.complete())
        val auth = mock(AuthRepository::class.java)
        // The mocked auth emits a mocked Device, so FinishMeditationUseCase can get past its auth
        // step without a network.
        `when`(auth.observeState()).thenReturn(Single.just(mock(Device::class.java)))
        val analytics = mock(Analytics::class.java)
        // Only the repository is real, so the finish call can reach the mocked API. Every other
        // collaborator is a mock or a plain object.
        val middleware = SleepMiddleware(
            SleepPlayerItemMapper,
            GetSleepsUseCase(repository),
            GetSoundsUseCase(mock(SoundRepository::class.java)),
            GetStoriesUseCase(mock(ContentRepository::class.java)),
            mock(SleepRouter::class.java),
            SleepAnalytics(analytics),
            FinishMeditationUseCase(
                auth, repository, mock(JourneyProgressRepository::class.java),
                mock(MomentRepository::class.java), mock(SoundRepository::class.java)
            ),
        )
        val sleep = Sleep(200005, payable = false, image = "", audio = "a.mp3", title = "Rain", description = "", duration = 60.0, position = 0)
        // The state supplier always returns this state. Its selected audio gives the "Rain" title
        // that both analytics events carry.
        val state = ApplicationState(sleepState = SleepState(selectedAudio = sleep))

        // Each effect gets a one-action stream and a supplier of the fixed state.
        // blockingSubscribe returns once every merged effect has completed.
        Observable.merge(middleware.effects.map { it(Observable.just(SleepAction.FinishSleepAudio(200005))) { state } })
            .blockingSubscribe()

        verify(analytics).onEvent(SleepFinishEvent("Rain"))
        verify(analytics).onEvent(MeditationFinishEvent("Rain"))
        // timeout(5000) waits up to five seconds for the API call, so the check does not depend on
        // the call having finished when the effects complete.
        verify(api, timeout(5000)).finishSleepMeditation(200005)
    }
}
