/*
 * Drives the home activity under Robolectric to check that the plan's mood-tracker check-in card
 * opens the tracker's onboarding once the remote config's test variant is on. The test starts the
 * app from the launcher and waits for the welcome flow. It then writes the override into the
 * config-overrides preferences and dispatches a remote-config load, opens the plan by its deep
 * link and feeds the store today's content. Each wait goes through settle with a fresh layout
 * before it reads the screen. The started controller is kept so the app is closed after the test.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.AppAction
import app.redux.action.RemoteConfigState
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigStoreImpl
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import home.ContentState
import home.TodayContentItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MoodTrackerPlanCardTest {
    /**
     * Controller of the launched activity, kept so closeTheApp can close it after each test.
     */
    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            // Only reads the url, so the server object is initialised once before any test
            // launches the app.
            BackendStubServer.url
        }
    }

    /**
     * Builds a plan item whose contentId is id and whose other fields are fixed, so items differ
     * only by type and id.
     */
    private fun item(type: TodayItemType, id: Int) =
        TodayContentItem(status = TodayItemStatus.BASE_STATUS, contentId = id, name = "Item $id", type = type, duration = 10, color = "#336699")

    // The remote config's test variant of the mood tracker (set as the debug panel's override is) makes today's plan
    // feature it, with no other featured content; for a user new to it, the card opens the tracker's onboarding.
    @Test
    fun thePlansMoodTrackerCardOpensItsOnboarding() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // The override must be in the preferences before RemoteConfigLoading is dispatched on the
        // next line.
        RemoteConfigStoreImpl(activity.getSharedPreferences(AppComponentImpl.CONFIG_OVERRIDES, Context.MODE_PRIVATE)).putString("android_mood_tracker", "test")
        activity.stateMachine.dispatch(RemoteConfigState.RemoteConfigLoading)
        host.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_self_help_plan_no_argument)))
        val decor = activity.window.decorView
        // Waits until the plan's "First steps" text is laid out, so the plan screen is live before
        // its data is replaced.
        settle { layOut(decor); "First steps" in screenTexts(decor) }
        // The five items are positional (breath, course, moments, stories, music), then today's
        // time and three nulls; the featured slot is null and no item is the mood tracker, so the
        // check-in card can come only from the config.
        activity.stateMachine.dispatch(AppAction.TodayDataUpdateAction(ContentState.Loaded(
            item(TodayItemType.BREATH_MEDITATION, 1), item(TodayItemType.COURSE, 2), item(TodayItemType.MOMENTS, 3),
            item(TodayItemType.STORIES, 4), item(TodayItemType.MUSIC, 5), System.currentTimeMillis(), null, null, null,
        )))
        val title = activity.getString(R.string.self_help_mood_tracker_check_in)
        // layOut runs on each try because a lazy list composes its rows only when laid out.
        settle { layOut(decor); clickableWithText(decor, title) != null }

        // Calls the node's semantics click action directly rather than sending a touch; either !!
        // fails the test if the node or its action is gone.
        clickableWithText(decor, title)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle { host.navController.currentDestination?.id == R.id.moodTrackerOnboardingFragment }
        assertEquals(R.id.moodTrackerOnboardingFragment, host.navController.currentDestination?.id)
    }
}
