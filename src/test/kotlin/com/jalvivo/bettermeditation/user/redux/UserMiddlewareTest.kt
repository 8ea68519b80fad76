/*
 * Tests the user middleware's side effects. The run helper feeds at most one action and a fixed
 * state to every side effect, then merges their outputs and collects them into a list. One auth
 * repository mock backs all the use cases, so its stubs serve the agreement observation, the
 * acceptance call and the state fetch. Schedulers are replaced so that all work runs on the test
 * thread. The presenter mock and the logout signal are checked for effects that do not show up as
 * actions.
 */
package com.jalvivo.bettermeditation.user.redux

import action.ActionSource
import app.auth.AuthRepository
import app.network.NetworkStateCache
import app.provider2.ProviderFacade
import app.provider2.TopicsProvider
import app.redux.action.Action
import app.redux.action.RemoteConfigState
import app.redux.action.UserStatusAction
import app.request.AcceptAgreementRequest
import app.time2.TimeProvider
import app.usecase.FetchUseCase
import app.user.model.Account
import app.user.model.User
import auth.LogoutSignal
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.domain.user.interactor.user.AcceptAgreementUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetAgreementStateUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetUserUseCase
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.interactor.debug.NetworkStatusUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.UserState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import domain.user.GetUserUseCase2
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import preferences.Preferences
import presenter.Presenter

class UserMiddlewareTest {
    /**
     * By default the stored agreement emits Accepted once. That single item is everything
     * run(null) returns.
     */
    private val repository = mock(AuthRepository::class.java).also {
        `when`(it.observeUpdates()).thenReturn(Flowable.just(AgreementState.Accepted))
    }
    private val controller = mock(Presenter::class.java)
    private val logout = LogoutSignal()
    /**
     * The clock is fixed at 1,700, so the expected acceptance request is
     * AcceptAgreementRequest(1_700L).
     */
    private val time = mock(TimeProvider::class.java).also { `when`(it.getCurrentMillis()).thenReturn(1_700L) }
    /**
     * The same analytics instance is shared with the business middleware nested inside.
     */
    private val analytics = BusinessUserAnalytics(mock(Analytics::class.java), controller)
    private val middleware = UserMiddleware(
        analytics, GetUserUseCase(repository), AcceptAgreementUseCase(repository), logout, time,
        NetworkStatusUseCase(mock(NetworkStateCache::class.java)), GetUserUseCase2(repository),
        BusinessUserMiddleware(FetchUseCase(repository), mock(ActionSource::class.java), mock(Preferences::class.java), analytics),
        GetAgreementStateUseCase(repository)
    )
    private val user = User(3, true, emptyList(), emptyList(), emptyList(), Account.GuestAccount)

    init {
        // The provider is a global, so it is replaced before any test runs. Trampoline schedulers
        // run work immediately on the calling thread, so blockingGet sees every emission.
        TopicsProvider.instance = object : ProviderFacade {
            override fun getPrimary() = Schedulers.trampoline()
            override fun getSecondary() = Schedulers.trampoline()
            override fun getTertiary() = Schedulers.trampoline()
        }
    }

    /**
     * A null action becomes an empty stream through listOfNotNull. Only effects that emit on their
     * own then produce output.
     */
    private fun run(action: Action?, state: ApplicationState = ApplicationState()): List<Action> =
        Observable.merge(middleware.sideEffects.map { it(Observable.fromIterable(listOfNotNull(action))) { state } })
            .toList().blockingGet()

    // The stored agreement reaches the store at the start; an accepted one hands the user to analytics and loads the remote config.
    @Test
    fun theStoredAgreementReachesTheStoreAndAnAcceptedOneLoadsTheConfig() {
        // With no action, only the stored agreement is emitted.
        assertEquals(listOf(UserStatusAction.UpdateAgreementState(AgreementState.Accepted)), run(null))
        val loaded = ApplicationState(userState = UserState(userStatus = UserStatus.Loaded(user, false)))
        // An Accepted agreement with a loaded user produces RemoteConfigLoading. The stored
        // agreement's own emission still follows it.
        assertEquals(
            listOf(RemoteConfigState.RemoteConfigLoading, UserStatusAction.UpdateAgreementState(AgreementState.Accepted)),
            run(UserStatusAction.UpdateAgreementState(AgreementState.Accepted), loaded)
        )
        // The loaded user is handed to the presenter through attach.
        verify(controller).attach(user)
    }

    // Accepting stores the agreement stamped with the time and reports it accepted; confirming the log-out signals it.
    @Test
    fun acceptingStoresTheAgreementAndTheLogOutIsSignalled() {
        // An empty observation keeps the startup emission out of this test's lists.
        `when`(repository.observeUpdates()).thenReturn(Flowable.empty())
        // Only a request stamped with 1,700 is stubbed to complete.
        `when`(repository.verifyAccount(AcceptAgreementRequest(1_700L))).thenReturn(Completable.complete())
        // The state fetch fails. The expected list below shows no trace of that failure.
        `when`(repository.observeState()).thenReturn(Single.error(IOException("offline")))
        // A retry accepts the agreement and reports Accepted.
        assertEquals(listOf(UserStatusAction.UpdateAgreementState(AgreementState.Accepted)), run(UserStatusAction.AgreementRetry))
        verify(repository).verifyAccount(AcceptAgreementRequest(1_700L))

        // The subscription starts before the action runs, so the signal is recorded.
        val signals = logout.logoutSubject.test()
        run(UserStatusAction.AgreementAccept)
        // Exactly one value, true, is signalled.
        signals.assertValues(true)
    }
}
