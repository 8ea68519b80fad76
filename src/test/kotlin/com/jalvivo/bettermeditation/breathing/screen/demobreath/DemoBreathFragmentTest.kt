/*
 * Runs the whole app under Robolectric and checks the first-breath demo screen reached through its
 * link. Once sessions are in the store, the demo shows the first one, and its Start button opens
 * that session's practice. For a new user launched with the link, the demo opens only on the first
 * launch. Shared helpers start and close the app, wait for conditions, and read screen texts and
 * semantics nodes.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.BreathingAction
import breathing.model.BreathingPhase
import breathing.model.BreathingSession
import breathing.model.Color
import breathing.model.WarmingUpInfo
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.registerOnboardedBeforeStart
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DemoBreathFragmentTest {

    @Test
    fun theFirstBreathLinkShowsTheFirstSessionOnceSessionsAreLoaded() {
        // Launches with no link data and waits for the welcome destination, then follows the link
        // through the NavController.
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(Uri.parse("bttr-meditation://breath/first"))
        // Runs the posted navigation work so the current destination is the demo when it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.demoBreath, host.navController.currentDestination?.id)

        val session = BreathingSession(
            id = 1, name = "Calm", breathingPhases = listOf(BreathingPhase.Hold(4, 0, emptyMap())), sessionDuration = 60,
            color = Color("#224466"), mandalaColor = Color("#FFFFFF"), goalTags = emptyList(), image = "",
            mandalaFolder = "calm", iterationsCount = 1, warmingUpInfo = WarmingUpInfo(emptyList())
        )
        // Puts a single 60 s session into the store; the demo shows it as "1 min" under its name
        // in lower case.
        activity.stateMachine.dispatch(BreathingAction.BreathingSessionsLoaded(listOf(session)))
        // Three rounds of a 100 ms real sleep and a looper idle give background emissions time to
        // reach the main thread and be drawn.
        repeat(3) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

        val texts = screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Later", "Your first breath: calm", "1 min", "Start")))

        // Start opens the practice of the chosen minute (the app's session 1, its cycles fitted to 1 min)
        clickableWithText(activity.window.decorView, "Start")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The click runs the Start node's semantics OnClick action rather than a touch; the wait
        // lasts until the practice's btnStart is on screen.
        settle { activity.window.decorView.findViewById<View>(R.id.btnStart)?.isShown == true }
        assertEquals(R.id.breathingPractice, host.navController.currentDestination?.id)
        assertTrue(screenTexts(activity.window.decorView).contains("1 min"))
    }

    // A new user's first-breath link, as the launcher intent's data, opens the demo of the sessions loaded at the
    // start (the remote config says show); once it was shown, the link opens it no more.
    @Test
    fun theFirstBreathLinkOpensTheDemoOnceForANewUser() {
        // The read is kept only for its side effect of initialising BackendStubServer before the
        // app starts.
        BackendStubServer.url
        registerOnboardedBeforeStart()
        val appComponent = (RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl
        // Stored before launching, so the app already sees "show" for android_first_breath when it
        // handles the link.
        appComponent.remoteConfigStoreProvider.get().putString("android_first_breath", "show")
        // The link goes in as the launcher intent's data, not through the NavController.
        var started = startFromLauncher("bttr-meditation://breath/first")
        var host = (started.get() as HomeActivity).supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        val root = started.get().window.decorView
        // The sessions come from the back end at the start, which a busy machine may take a while to answer.
        repeat(3) { settle { screenTexts(root).contains("Start") } }
        assertEquals(R.id.demoBreath, host.navController.currentDestination?.id)
        assertTrue(screenTexts(root).toString(), screenTexts(root).contains("Your first breath: breathing"))

        closeApp(started)
        started = startFromLauncher("bttr-meditation://breath/first")
        host = (started.get() as HomeActivity).supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // The second launch with the same link ends on the subscription screen instead of the
        // demo.
        settle { host.navController.currentDestination?.id == R.id.subscription }
        assertEquals(R.id.subscription, host.navController.currentDestination?.id)
        closeApp(started)
    }
}
