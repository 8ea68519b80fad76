package com.jalvivo.bettermeditation.plan.redux

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import app.auth3.AuthSession
import app.redux.action.Action
import app.redux.action.AppAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolderImpl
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
    private val component = app.generatedComponent() as AppComponentImpl
    private val intercom = Mockito.mock(AuthSession::class.java)
    private val controller = NavHostController(app).apply {
        navigatorProvider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ForMeRouterTest.Screens())
            addNavigator(ForMeRouterTest.Dialogs())
            addNavigator(ForMeRouterTest.Activities())
        }
        setGraph(R.xml.home_graph)
    }
    private val middleware = TodayMiddleware(
        ObjenesisStd().newInstance(UpdateTodayContentUseCase::class.java),
        ForMeRouter(ForMeNavigator(NavControllerHolderImpl().apply { setController(controller) }, ResourceStrings(app))),
        DateTimeProvider(app, component.createLocaleProvider()),
        TodayAnalytics(component.analyticsProvider.get()),
        intercom,
        component.preferencesProvider.get(),
        ObjenesisStd().newInstance(SubTaskConfigUseCase::class.java),
        component.createLocaleProvider(),
        component.connectivityProvider.get(),
    )

    private fun dispatch(action: Action, state: ApplicationState = ApplicationState()): List<Action> {
        val answers = middleware.handlers.flatMap { it(Observable.just(action)) { state }.toList().blockingGet() }
        shadowOf(Looper.getMainLooper()).idle()
        return answers
    }

    private fun item(type: TodayItemType, locked: Boolean = false) =
        TodayContentItem(status = TodayItemStatus.values().first(), contentId = 15, name = "Calm", type = type, locked = locked)

    // A free item opens its own screen, a locked one the paywall; the effects dispatch nothing.
    @Test
    fun aTappedPlanItemOpensItsScreenOrThePaywallWhenLocked() {
        assertEquals(emptyList<Action>(), dispatch(AppAction.SelfHelpPlanItemTap(item(TodayItemType.MOMENTS))))
        assertEquals(R.id.momentPreview, controller.currentDestination!!.id)
        assertEquals(15, controller.currentBackStackEntry!!.arguments!!.getInt("momentId"))

        dispatch(AppAction.SelfHelpPlanItemTap(item(TodayItemType.MOMENTS, locked = true)))
        assertEquals(R.id.subscription, controller.currentDestination!!.id)
    }
}
