package com.jalvivo.bettermeditation.redux

import affirmation.Affirmation
import app.redux.action.AcceptedAll
import app.redux.action.Action
import app.redux.action.AffirmationAction
import app.redux.action.AnalyticsAction
import app.redux.action.AnalyticsNoopEffect
import app.redux.action.PurchaseEvent
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import screen.state.ScreenState
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystem
import app.redux.action.DeepLinkAction
import app.redux.action.MagicLevelEvent
import app.redux.action.PushAction
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource
import com.jalvivo.bettermeditation.presentation.notifications.deeplink.NotificationContent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import timber.log.Timber
import app.redux.action.CourseAction
import app.redux.action.MoodActions
import app.redux.action.PromocodeEvent
import app.redux.action.RemoteConfigState
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import com.jalvivo.bettermeditation.localconfig.Variation
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import effect.FreeTrialEffect
import app.redux.action.FeedbackAction
import app.redux.action.PlayerEvent
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import com.jalvivo.bettermeditation.redux.core.state.OfferState

/** The middlewares and reducers that the app's store is built with: an action dispatched to the store reaches each one. */
@RunWith(RobolectricTestRunner::class)
class StoreMiddlewaresTest {

    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    private val store = app.applicationStateMachine
    private val states = store.startStateMachine().test()
    // The actions of the analytics events sent, as Analytics writes each one to the log.
    private val tracked = mutableListOf<String>()
    private val logTree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Regex("Action : (\\S+)").find(message)?.let { tracked += it.groupValues[1] }
        }
    }

    @Before
    fun sendAnalytics() {
        // Analytics queues its events until the consent lets them out (AnalyticsTracker.reset sets it).
        (app.generatedComponent() as AppComponentImpl).analyticsProvider.get().ready = true
        Timber.plant(logTree)
    }

    @After
    fun stop() = Timber.uproot(logTree)

    private fun trackedAfter(action: Action): List<String> {
        store.dispatch(action)
        return tracked
    }

    @Test
    fun pushConsentRainbowAndDataDeletionActionsAreTracked() {
        assertEquals(listOf("push_notification_open"), trackedAfter(PushAction.SendPushOpened("Title", "Text", "7")))
        tracked.clear()
        // The opened notification has no link, so the start's default follows, and with no subscription status yet it is an unexpected case.
        assertEquals(listOf("local_notification_open", "unexpected_case"), trackedAfter(DeepLinkAction.HandleDeepLink(NotificationContent.Discount(null, 1, "Sale", "Half price"))))
        tracked.clear()
        assertEquals(listOf("onetrust_confirm_tap"), trackedAfter(AcceptedAll(OneTrustSource.BANNER)))
        tracked.clear()
        assertEquals(listOf("magic_open_tap"), trackedAfter(MagicLevelEvent.MagicLevelReset))
        tracked.clear()
        assertEquals(listOf("active_subscription_popup_tap"), trackedAfter(AnalyticsNoopEffect))
    }

    // The navigation middleware launches the start once the user, the subscription and the deep link are known.
    @Test
    fun theStartLaunchesOnceUserSubscriptionAndDeepLinkAreKnown() {
        fun launched() = (states.values().last() as ApplicationState).navigationState.isLaunched
        store.dispatch(UserStatusAction.UpdateUserStatus(UserStatus.Empty))
        store.dispatch(UserStatusAction.UpdateUserStatus(UserStatus.Error(IllegalStateException("offline"))))
        store.dispatch(PurchaseEvent.UpdateSubscriptionStatus(ScreenState.Loaded(SubscriptionState.NotSubscribed)))
        assertFalse(launched())
        store.dispatch(DeepLinkAction.UpdateDeepLinkData(null))
        assertTrue(launched())
    }

    // The user and tracking-system slices are reduced in the store.
    @Test
    fun userAndTrackingSystemActionsReachTheirSlices() {
        store.dispatch(UserStatusAction.UpdateAgreementState(AgreementState.Accepted))
        store.dispatch(AnalyticsAction.AnalyticsSystemInitialized(TrackingSystem.OneSignal))
        // Actions that other middlewares emit on other threads may still be ahead of it in the store's queue.
        val state = awaitState { it.trackingAnalyticsInitState.list.isNotEmpty() }
        assertEquals(AgreementState.Accepted, state.userState.agreementState)
        assertEquals(setOf(TrackingSystem.OneSignal), state.trackingAnalyticsInitState.list)
    }

    private fun state() = states.values().last() as ApplicationState

    // Runs the main looper (where Firebase and the use cases answer) until the state holds.
    private fun awaitState(seconds: Int = 10, done: (ApplicationState) -> Boolean): ApplicationState {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done(state()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state()
    }

    // The remote config fetch through Firebase fails fast here (no network): the configs fall back,
    // load into the state, and the local test variation is drawn once.
    @Test
    fun aRemoteConfigLoadFallsBackWithoutANetworkAndDrawsTheLocalVariation() {
        val preferences = (app.generatedComponent() as AppComponentImpl).preferencesProvider.get()
        store.dispatch(RemoteConfigState.RemoteConfigLoading)
        val start = System.currentTimeMillis()
        awaitState { _ -> Variation.values().any { it.num == preferences.localAaTestVariation } }
        assertTrue(Variation.values().any { it.num == preferences.localAaTestVariation })
        assertTrue(System.currentTimeMillis() - start < 10_000)
    }

    // A start without a deep link (HomeActivity's) loads the subscription's status, which the billing
    // stand-in answers unpaid: one of the statuses the start-up navigation waits for.
    @Test
    fun aStartWithoutADeepLinkLoadsTheSubscriptionStatus() {
        fun loaded(state: ApplicationState) = state.purchaseState.getPurchaseFromStatus() == SubscriptionState.NotSubscribed
        store.dispatch(DeepLinkAction.DeepLinkNone)
        assertTrue(loaded(awaitState(done = ::loaded)))
    }

    @Test
    fun aPurchaseScreenLoadAsksForTheFreeTrialDialog() {
        val effects = store.freeTrialEffects.test()
        store.dispatch(PurchaseEvent.PurchaseLoadRequested)
        effects.assertValue(FreeTrialEffect.ShowFreeTrialDialog(true))
    }

    // A code that the back end doesn't know (or a back end that can't be reached) ends in the error state.
    @Test
    fun anUnknownPromocodeFails() {
        store.dispatch(PromocodeEvent.ValidatePromocode("NO-SUCH-CODE"))
        assertTrue(awaitState { it.promocodeState is OfferState.Failure.Error }.promocodeState is OfferState.Failure.Error)
    }

    // Opening discovery loads the journeys: the back end's list, or an error where it can't be reached.
    @Test
    fun openingDiscoveryLoadsTheJourneys() {
        fun loaded(state: ApplicationState) = state.discoveryState.journeysContent.let { it is JourneysContent.Content || it is JourneysContent.Error }
        store.dispatch(CourseAction.ScreenOpened(null))
        assertTrue(loaded(awaitState(done = ::loaded)))
    }

    // The first open of the mood tracker saves the open time as the reminder time.
    @Test
    fun theFirstMoodTrackerOpenSavesTheReminderTime() {
        store.dispatch(MoodActions.OpenMoodTrackerScreen(PlanTime.MORNING))
        assertTrue(awaitState { it.moodTrackerState.reminderTime != null }.moodTrackerState.reminderTime != null)
    }

    // Opening the sleep screen loads the sleeps: the back end's list, or an error where it can't be reached.
    @Test
    fun openingTheSleepScreenLoadsTheSleeps() {
        fun loaded(state: ApplicationState) = state.sleepState.sleepsAudioState.let {
            it is SleepState.SleepsAudioState.Loaded || it is SleepState.SleepsAudioState.Error
        }
        store.dispatch(SleepAction.SleepScreenOpened(0))
        assertTrue(loaded(awaitState(done = ::loaded)))
    }

    @Test
    fun profileAndFeedbackTapsAreTracked() {
        assertTrue("profile_element_tap" in trackedAfter(PlayerEvent.OnTrackResumed))
        tracked.clear()
        assertTrue("general_feedback_select_tap" in trackedAfter(FeedbackAction.LeaveFeedbackTap(DialogFlowSource.SETTINGS)))
    }

    // The images the screens load through Coil land in the cache that the cache middleware checks.
    @Test
    fun coilsAppWideLoaderIsTheCacheCheckersLoader() {
        assertTrue(coil.Coil.imageLoader(app) === (app.generatedComponent() as AppComponentImpl).coilProvider.get())
    }

    @Test
    fun aPushedAffirmationIsStoredAndLoadedIntoTheState() {
        val pushed = Affirmation(3, 5_000L, "I breathe in calm", false)
        store.dispatch(AffirmationAction.OnAffirmationReceived(pushed))
        val deadline = System.currentTimeMillis() + 5_000
        while ((states.values().last() as ApplicationState).affirmationState.affirmation == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(pushed, (states.values().last() as ApplicationState).affirmationState.affirmation)
    }
}
