/*
 * Runs the app from the launcher, loads a model that holds the "wmhd_who_ua" course, sets it as
 * the flow topic and opens the plan through its deep link, watching the offline prompt sheet on
 * screen. The store's effects are recorded from the start, so the final check covers everything
 * the flow emits: one close and one next from the first plan view, and none from a later one.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.course.Course
import app.course.CourseCard
import app.course.CoursePreview
import app.redux.action.AppAction
import app.redux.action.FlowTopicAction
import app.redux.action.HomeAction
import app.syvotia.model.SyvoTiaModel
import app.topic.Topic
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.sheetTexts
import com.jalvivo.bettermeditation.startFromLauncher
import effect.SyvoTiaClose
import effect.SyvoTiaNext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class OfflinePromptTest {

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    // The plan of the "wmhd_who_ua" course shows the offline prompt (LannorixOfflineDialog) 3 s after its view, until
    // its button has closed it once; a later view of the plan asks for it no more.
    @Test
    fun thePlanShowsTheOfflinePromptUntilItsButtonClosesIt() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // A new user is led through onboarding first; the plan is opened only after it.
        awaitWelcome(host)
        val store = activity.stateMachine
        // Only SyvoTiaClose and SyvoTiaNext effects are recorded, from now on.
        val prompts = store.syvoTiaEffects.filter { it == SyvoTiaClose || it == SyvoTiaNext }.test()
        val stories = store.syvoTiaStateFlowable.test()
        // The app's own model (none stored with it) loads first.
        settleWithClock(activity) { stories.values().lastOrNull()?.modelState.let { it is ModelState.Loaded || it is ModelState.Error } }
        // Course id 9 with the code "wmhd_who_ua" and no episodes; its preview title is the only
        // text it sets.
        val course = Course(1f, 9, "wmhd_who_ua", CourseCard("", "", ""), CoursePreview("Who you are", "", ""), emptyList())
        store.dispatch(HomeAction.ModelLoaded(SyvoTiaModel(1f, listOf(course), null)))
        // The flow topic points at course 9 by the "lannorix/" path of its code.
        store.dispatch(FlowTopicAction.UpdateFlowTopic(Topic.Lannorix(9, "lannorix/wmhd_who_ua")))
        // Waits until the store's model holds the course before the plan is opened.
        settleWithClock(activity) { stories.values().lastOrNull()?.model?.courses?.isNotEmpty() == true }
        host.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_self_help_plan_no_argument)))
        // Waits until the sheet holding the "OK" button shows its texts.
        settleWithClock(activity) { sheetTexts(activity, "OK").isNotEmpty() }
        // Title, message and button, in that order.
        assertEquals(listOf("You are offline", "This content needs an internet connection.", "OK"), sheetTexts(activity, "OK"))
        // Calls the OnClick semantics action of the node with the text "OK" directly; the !! fails
        // the test if no such node exists.
        clickableWithText(activity.window.decorView, "OK")!!.config[SemanticsActions.OnClick].action!!()
        settleWithClock(activity) { sheetTexts(activity, "OK").isEmpty() }
        assertEquals(emptyList<String>(), sheetTexts(activity, "OK"))
        // A second view of the plan, sent straight to the store.
        store.dispatch(AppAction.SelfHelpPlanScreenView(null))
        // Five rounds of 100 ms waits with the main looper's queue run, giving any late prompt the
        // time to appear.
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        // Only the two effects from the first view were recorded, so the later plan view added
        // none.
        assertEquals(listOf(SyvoTiaClose, SyvoTiaNext), prompts.values())
    }
}
