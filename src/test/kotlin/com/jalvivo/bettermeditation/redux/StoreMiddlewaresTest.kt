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
        val state = states.values().last() as ApplicationState
        assertEquals(AgreementState.Accepted, state.userState.agreementState)
        assertEquals(setOf(TrackingSystem.OneSignal), state.trackingAnalyticsInitState.list)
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
