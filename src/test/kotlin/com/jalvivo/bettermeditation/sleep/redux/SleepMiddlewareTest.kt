/*
 * Runs the sleep middleware's effects against mocked repositories and a fixed application state,
 * and collects every action they emit. run feeds one action to all effects and merges their
 * outputs into a list. This works because the init block makes TopicsProvider hand out trampoline
 * schedulers, so every effect finishes on the test thread before blockingGet returns. The tests
 * cover what opening the screen requests, when sleeps are loaded or refused, a repeated reload,
 * and how a paid sleep is handled for a guest and for a subscriber.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.content2.Sleep
import app.provider2.ProviderFacade
import app.provider2.TopicsProvider
import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.appcore.utils.error.NoInternetConnection
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetSleepsUseCase
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetSoundsUseCase
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetStoriesUseCase
import com.jalvivo.bettermeditation.interactor.progress.FinishMeditationUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ConnectivityState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import com.jalvivo.bettermeditation.sleep.mapper.SleepPlayerItemMapper
import com.jalvivo.bettermeditation.sleep.navigation.SleepRouter
import content.repository.ContentRepository
import content.repository.SleepRepository
import content.repository.SoundRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import screen.state.ScreenState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState as NetworkState

class SleepMiddlewareTest {
    /**
     * payable = true makes this a paid sleep, and its id 5 is what TapOnSleepAction refers to
     * below.
     */
    private val sleep = Sleep(5, payable = true, image = "", audio = "a.mp3", title = "Rain", description = "", duration = 60.0, position = 0)
    /**
     * Every load returns this one sleep unless a test stubs sleeps again.
     */
    private val sleepsRepository = mock(SleepRepository::class.java).also { `when`(it.sleeps).thenReturn(Single.just(listOf(sleep))) }
    private val router = mock(SleepRouter::class.java)
    private val middleware = SleepMiddleware(
        SleepPlayerItemMapper,
        GetSleepsUseCase(sleepsRepository),
        GetSoundsUseCase(mock(SoundRepository::class.java)),
        GetStoriesUseCase(mock(ContentRepository::class.java)),
        router,
        SleepAnalytics(mock(Analytics::class.java)),
        mock(FinishMeditationUseCase::class.java),
    )

    /**
     * Sets a global scheduler source. It must be in place before any effect subscribes, and it
     * stays set for later tests in the same process.
     */
    init {
        TopicsProvider.instance = object : ProviderFacade {
            override fun getPrimary() = Schedulers.trampoline()
            override fun getSecondary() = Schedulers.trampoline()
            override fun getTertiary() = Schedulers.trampoline()
        }
    }

    /**
     * Observable.just completes after one action, so toList ends once every effect has finished
     * with it.
     */
    private fun run(state: ApplicationState, action: Action): List<Action> =
        Observable.merge(middleware.effects.map { it(Observable.just(action)) { state } }).toList().blockingGet()

    @Test
    fun openingTheScreenRequestsTheThreeListsAndSleepsLoadOnlyOnline() {
        // Opening the screen fans out to these three actions, in this order.
        assertEquals(
            listOf(SleepAction.PreviousSleepAction, SleepAction.ReloadSleepAction, SleepAction.NextSleepAction),
            run(ApplicationState(), SleepAction.SleepScreenOpened(0))
        )
        val loaded = run(ApplicationState(), SleepAction.ReloadSleepAction)
        // The load first emits Empty and ends with Loaded. The loaded copy has id 200005 where the
        // repository gave 5, so ids are changed on loading.
        assertEquals(SleepAction.UpdateAudioState(SleepState.SleepsAudioState.Empty), loaded.first())
        assertEquals(SleepAction.UpdateAudioState(SleepState.SleepsAudioState.Loaded(listOf(sleep.copy(id = 200005)))), loaded.last())

        // Disconnected gives a single Error with NoInternetConnection and no Empty before it, so
        // connectivity is checked before loading starts.
        val offline = ApplicationState(connectivityState = ConnectivityState(NetworkState.Disconnected))
        assertEquals(
            listOf(SleepAction.UpdateAudioState(SleepState.SleepsAudioState.Error(NoInternetConnection))),
            run(offline, SleepAction.ReloadSleepAction)
        )
        // Already loaded: no second request.
        val withSleeps = ApplicationState(sleepState = SleepState(sleepsAudioState = SleepState.SleepsAudioState.Loaded(listOf(sleep))))
        assertEquals(emptyList<Action>(), run(withSleeps, SleepAction.ReloadSleepAction))
    }

    // A second reload while the first load runs (a refresh emits two) lets the first finish.
    @Test
    fun aReloadDuringTheLoadLeavesItRunning() {
        val pending = SingleSubject.create<List<Sleep>>()
        `when`(sleepsRepository.sleeps).thenReturn(pending)
        // The getter below reads this var, so the assignment between the two reloads is what the
        // second one sees.
        var state = ApplicationState()
        val actions = PublishSubject.create<Action>()
        val out = Observable.merge(middleware.effects.map { it(actions) { state } }).test()
        actions.onNext(SleepAction.ReloadSleepAction)
        // Empty is what the first load's own output would set, standing for a load in progress.
        state = ApplicationState(sleepState = SleepState(sleepsAudioState = SleepState.SleepsAudioState.Empty))
        actions.onNext(SleepAction.ReloadSleepAction)
        pending.onSuccess(listOf(sleep))
        // Only the last value is checked, so one or two Empty updates may come before it.
        assertEquals(SleepAction.UpdateAudioState(SleepState.SleepsAudioState.Loaded(listOf(sleep.copy(id = 200005)))), out.values().last())
    }

    @Test
    fun aPaidSleepOpensTheSubscriptionForAGuestAndPlaysForASubscriber() {
        // The tapped sleep is both in the loaded list and set as selectedAudio.
        val sleepState = SleepState(sleepsAudioState = SleepState.SleepsAudioState.Loaded(listOf(sleep)), selectedAudio = sleep)
        val guest = ApplicationState(
            sleepState = sleepState,
            purchaseState = PurchaseState(subscriptionStatus = ScreenState.Loaded(SubscriptionState.NotSubscribed))
        )
        // A guest still gets ShowPlayerScreenAction, and the router is called for the subscription
        // screen with source SLEEPS as a side effect.
        assertEquals(listOf(PlayerAction.ShowPlayerScreenAction), run(guest, SleepAction.TapOnSleepAction(5)))
        verify(router).navigateToSubscription(SubscriptionSource.SLEEPS)

        // Only the subscription status changes; the sleep state is the same as for the guest.
        val subscribed = guest.copy(purchaseState = PurchaseState(subscriptionStatus = ScreenState.Loaded(SubscriptionState.Subscribed())))
        // A subscriber gets the playlist with the one mapped sleep, then the track change to id 5,
        // then FinishPlayerAction.
        assertEquals(
            listOf(
                PlayerAction.UpdatePlaylistAction(listOf(SleepPlayerItemMapper.mapToPlayerItem(sleep))),
                PlayerAction.ChangeCurrentTrackAction(5),
                PlayerAction.FinishPlayerAction
            ),
            run(subscribed, SleepAction.TapOnSleepAction(5))
        )
    }
}
