/*
 * Checks that the affirmation middleware turns a received push into a stored affirmation and then
 * into a fetch of that same affirmation. Its use cases run over one repository backed by an
 * in-memory Room database. The test passes one list of actions to every effect and gathers what
 * they emit. It then feeds that output back in as the next round's input, which drives the
 * store-then-load cycle in two steps. Analytics and the router are built by Objenesis without
 * running their constructors.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import affirmation.Affirmation
import androidx.room.Room
import app.dao.DaoHolder
import app.redux.action.Action
import app.redux.action.AffirmationAction
import com.jalvivo.bettermeditation.affirmation.navigation.AffirmationRouter
import com.jalvivo.bettermeditation.data.affirmation.database.AffirmationDatabase
import com.jalvivo.bettermeditation.data.affirmation.mapper.AffirmationMapper
import com.jalvivo.bettermeditation.data.affirmation.repository.AffirmationRepositoryImpl
import com.jalvivo.bettermeditation.domain.affirmation.interactor.GetAffirmationUseCase
import com.jalvivo.bettermeditation.domain.affirmation.interactor.SaveAffirmationUseCase
import com.jalvivo.bettermeditation.domain.affirmation.interactor.UpdateAffirmationUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.share.ShareController
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.objenesis.ObjenesisStd
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AffirmationMiddlewareTest {

    @Test
    fun aPushedAffirmationIsStoredAndThenLoadedAsTheLatest() {
        val context = RuntimeEnvironment.getApplication()
        // An in-memory database holds no rows from other tests and is gone once closed, so the
        // latest affirmation can only be the pushed one.
        val database = Room.inMemoryDatabaseBuilder(context, AffirmationDatabase::class.java).build()
        val store = AffirmationRepositoryImpl(DaoHolder(database.affirmationDao()), AffirmationMapper())
        // The load and store effects reach neither analytics nor navigation.
        val objenesis = ObjenesisStd()
        val middleware = AffirmationMiddleware(
            objenesis.newInstance(AnalyticsHolder::class.java),
            objenesis.newInstance(AffirmationRouter::class.java),
            ShareController(context),
            GetAffirmationUseCase(store),
            SaveAffirmationUseCase(store),
            UpdateAffirmationUseCase(store),
        )
        val pushed = Affirmation(3, 5_000L, "I breathe in calm", false)
        // Each round hands the actions to every effect, as the store does, and collects what they dispatch.
        fun round(actions: List<Action>) = middleware.effects.flatMap { effect ->
            effect(Observable.fromIterable(actions)) { ApplicationState() }.toList().blockingGet()
        }
        // Storing the push emits exactly one action, a request to reload; the save itself
        // dispatches nothing else.
        val afterPush = round(listOf(AffirmationAction.OnAffirmationReceived(pushed)))
        assertEquals(listOf(AffirmationAction.RequestAffirmationAction), afterPush)
        // Fed that request, the get effect reads the latest row back, and it equals the pushed one
        // with id 3, time 5000 and its title unchanged.
        assertEquals(listOf(AffirmationAction.FetchedLatestAffirmation(pushed)), round(afterPush))
        database.close()
    }
}
