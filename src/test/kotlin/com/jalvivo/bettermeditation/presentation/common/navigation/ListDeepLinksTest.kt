package com.jalvivo.bettermeditation.presentation.common.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.discovery.screen.courses.CoursesFragment
import com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryFragment
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.sounds.SoundsListFragment
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.sleep.screen.SleepFragment
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.registerOnboardedBeforeStart
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ListDeepLinksTest {

    companion object {
        /** The app's back end is read when the app starts, before the test. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    private fun opened(screen: Class<*>): String? {
        val host = (started!!.get() as HomeActivity).supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        settle { screen.isInstance(host.childFragmentManager.primaryNavigationFragment) }
        return host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName
    }

    /** Discover shows its Singles card only once the moments have come from the back end. */
    private fun momentsShown(screen: Class<*>) {
        if (screen != DiscoveryFragment::class.java) return
        val view = started!!.get().window.decorView
        settle { "Singles" in screenTexts(view) }
        assertTrue(screenTexts(view).toString(), "Singles" in screenTexts(view))
    }

    // The courses, moments, sleep and sounds links open their lists as the launcher intent's data, and (in their form
    // with a slash) sent into the running app; the moments' screen (Discover) loads the moments
    // from the back end.
    @Test
    fun theListLinksOpenTheirScreensAtTheStartAndInTheRunningApp() {
        val lists = listOf(
            "journeys" to CoursesFragment::class.java, "moments" to DiscoveryFragment::class.java,
            "sleep" to SleepFragment::class.java, "sounds" to SoundsListFragment::class.java,
        )
        registerOnboardedBeforeStart()
        val component = (RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl
        val states = component.applicationStateMachineProvider.get().stateFlowable.test()
        lists.forEachIndexed { index, (name, screen) ->
            closeApp(started)
            started = startFromLauncher("bttr-meditation://$name")
            assertEquals(name, screen.simpleName, opened(screen))
            momentsShown(screen)
            // The app has started (the user's and the subscription's statuses are in) before a link comes into it.
            repeat(6) { settle { states.values().lastOrNull()?.navigationState?.isLaunched == true } }
            val (next, nextScreen) = lists[(index + 1) % lists.size]
            started!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("bttr-meditation://$next/")))
            assertEquals("$next/", nextScreen.simpleName, opened(nextScreen))
            momentsShown(nextScreen)
        }
    }
}
