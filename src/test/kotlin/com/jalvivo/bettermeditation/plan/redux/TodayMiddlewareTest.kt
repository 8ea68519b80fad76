/*
 * Exercises TodayMiddleware's effect handlers one action at a time, with real navigation on a
 * NavHostController over the home graph whose navigators create no screens. Use cases the tests do
 * not need are made with Objenesis, skipping their constructors, and LoadContentForTodayEffect is
 * left out of every dispatch. Each dispatch passes a single action and a fixed ApplicationState to
 * each remaining handler, collects what they emit, and idles the main looper so navigation has
 * happened before the destination is checked. The chat session is a Mockito mock, so a test can
 * check it is never touched.
 */
package com.jalvivo.bettermeditation.plan.redux

import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import app.auth3.AuthSession
import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.PurchaseEvent
import app.redux.action.PurchaseLifecycleEvent
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import screen.state.ScreenState
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolderImpl
import com.jalvivo.bettermeditation.domain.plan.interactor.ObserveTodayDataUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateArticlesUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfigUseCase
import com.jalvivo.bettermeditation.plan.screen.forme.ForMeNavigator
import com.jalvivo.bettermeditation.plan.screen.forme.ForMeRouter
import com.jalvivo.bettermeditation.plan.screen.forme.ForMeRouterTest
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import datetime.DateTimeProvider
import home.TodayContentItem
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.objenesis.ObjenesisStd
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TodayMiddlewareTest {

    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    /**
     * The app's own component supplies the analytics, preferences, locale and connectivity
     * providers the middleware gets.
     */
    private val component = app.generatedComponent() as AppComponentImpl
    private val intercom = Mockito.mock(AuthSession::class.java)
    /**
     * The navigators come from ForMeRouterTest, so home-graph destinations open without any
     * fragment, dialog or activity being created.
     */
    private val controller = NavHostController(app).apply {
        navigatorProvider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ForMeRouterTest.Screens())
            addNavigator(ForMeRouterTest.Dialogs())
            addNavigator(ForMeRouterTest.Activities())
        }
        setGraph(R.xml.home_graph)
    }
    /**
     * Arguments are positional and must follow TodayMiddleware's constructor order.
     */
    private val middleware = TodayMiddleware(
        ObjenesisStd().newInstance(ObserveTodayDataUseCase::class.java),
        ObjenesisStd().newInstance(UpdateArticlesUseCase::class.java),
        ObjenesisStd().newInstance(UpdateTodayContentUseCase::class.java),
        ForMeRouter(ForMeNavigator(NavControllerHolderImpl().apply { setController(controller) }, ResourceStrings(app))),
        DateTimeProvider(app, component.createLocaleProvider()),
        TodayAnalytics(component.analyticsProvider.get()),
        intercom,
        component.preferencesProvider.get(),
        je.IntercomReminderScheduler(app),
        ObjenesisStd().newInstance(SubTaskConfigUseCase::class.java),
        component.createLocaleProvider(),
        component.connectivityProvider.get(),
    )

    private fun dispatch(action: Action, state: ApplicationState = ApplicationState()): List<Action> {
        // Each handler gets the action as a one-item Observable and a state getter returning
        // state. toList().blockingGet() waits for the handler's stream to complete, so every
        // handler here must finish on that single input.
        val answers = middleware.handlers.filterNot { it is LoadContentForTodayEffect }.flatMap { it(Observable.just(action)) { state }.toList().blockingGet() }
        shadowOf(Looper.getMainLooper()).idle()
        return answers
    }

    /**
     * contentId 15 is the value the first test reads back as momentId.
     */
    private fun item(type: TodayItemType, locked: Boolean = false) =
        TodayContentItem(status = TodayItemStatus.values().first(), contentId = 15, name = "Calm", type = type, locked = locked)

    // A free item opens its own screen, a locked one the paywall; the effects dispatch nothing.
    @Test
    fun aTappedPlanItemOpensItsScreenOrThePaywallWhenLocked() {
        // An unlocked moment emits no action and lands on momentPreview with momentId 15.
        assertEquals(emptyList<Action>(), dispatch(AppAction.SelfHelpPlanItemTap(item(TodayItemType.MOMENTS))))
        assertEquals(R.id.momentPreview, controller.currentDestination!!.id)
        assertEquals(15, controller.currentBackStackEntry!!.arguments!!.getInt("momentId"))

        // The same moment, locked, goes to the subscription screen instead.
        dispatch(AppAction.SelfHelpPlanItemTap(item(TodayItemType.MOMENTS, locked = true)))
        assertEquals(R.id.subscription, controller.currentDestination!!.id)
    }

    // A loaded subscription status asks for the chat data, which says whether the chat is open to the user.
    @Test
    fun aLoadedSubscriptionLoadsTheChatData() {
        val subscribed = ApplicationState(purchaseState = PurchaseState(subscriptionStatus = ScreenState.Loaded(SubscriptionState.Subscribed(emptyList()))))
        // A loaded NotSubscribed status emits LoadChatData. LoadChatData answers UpdateChatData
        // with its first flag true only when the given state holds a Subscribed status.
        assertEquals(listOf(AppAction.LoadChatData), dispatch(PurchaseEvent.UpdateSubscriptionStatus(ScreenState.Loaded(SubscriptionState.NotSubscribed))))
        assertEquals(listOf(AppAction.UpdateChatData(false, false, false)), dispatch(AppAction.LoadChatData))
        assertEquals(listOf(AppAction.UpdateChatData(true, false, false)), dispatch(AppAction.LoadChatData, subscribed))
    }

    // On the plan, a chat card opens the long chat onboarding until it is passed, and no chat.
    @Test
    fun aChatCardOpensTheOnboardingFirst() {
        // Starts on the plan and marks the onboarding as not passed, so the chat tap goes to
        // chatLongOnboarding and the chat session mock sees no call.
        controller.navigate(Uri.parse(app.getString(R.string.deep_link_self_help_plan_no_argument)))
        component.preferencesProvider.get().chatOnboardingPassed = false
        dispatch(AppAction.SelfHelpPlanItemTap(item(TodayItemType.CHAT)))
        Mockito.verifyNoInteractions(intercom)
        assertEquals(R.id.chatLongOnboarding, controller.currentDestination!!.id)
    }

    // The close tap of the special-gift dialog closes it, back to the plan.
    @Test
    fun theSpecialGiftDialogClosesOnItsCloseTap() {
        controller.navigate(Uri.parse(app.getString(R.string.deep_link_self_help_plan_no_argument)))
        // Opened through the coordinator outside dispatch, so the looper is idled by hand.
        middleware.coordinator.openSpecialGiftDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialogSpecialGift, controller.currentDestination!!.id)
        dispatch(AppAction.SpecialGiftCloseTap)
        assertEquals(R.id.fragmentForMe, controller.currentDestination!!.id)
    }

    // The plan's gift banner opens the special-gift dialog once; later taps dismiss the purchase offer.
    @Test
    fun theGiftBannerOpensTheDialogOnce() {
        controller.navigate(Uri.parse(app.getString(R.string.deep_link_self_help_plan_no_argument)))
        // The first SpecialGiftTap emits SpecialGiftDialogClosed. Once that is dispatched the
        // dialog is current, and a second tap emits PurchaseDismissRequested instead.
        assertEquals(listOf(AppAction.SpecialGiftDialogClosed), dispatch(AppAction.SpecialGiftTap))
        dispatch(AppAction.SpecialGiftDialogClosed)
        assertEquals(R.id.dialogSpecialGift, controller.currentDestination!!.id)
        assertEquals(listOf(PurchaseEvent.PurchaseDismissRequested), dispatch(AppAction.SpecialGiftTap))
    }

    // A purchase flow that ends offline marks the plan's network as disconnected.
    @Test
    fun aPurchaseFlowEndedOfflineMarksTheNetworkDisconnected() {
        // The one action emitted for PurchaseFlowFinished is a Disconnected network update.
        assertEquals(
            listOf(AppAction.UpdateNetworkState(ConnectivityState.Disconnected)),
            dispatch(PurchaseLifecycleEvent.PurchaseFlowFinished)
        )
    }
}
