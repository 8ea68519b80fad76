package com.jalvivo.bettermeditation.discovery.screen.courses

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryFragment
import com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryViewModel
import com.jalvivo.bettermeditation.discovery.screen.singles.SinglesFragment
import com.jalvivo.bettermeditation.discovery.screen.singles.SinglesViewModel
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewFragment
import com.jalvivo.bettermeditation.presentation.screens.moments.preview.MomentPreviewFragment
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscoveryBrowseTest {

    // Later tests start the app without the back end's stand-in, on a running Choreographer.
    @After
    fun leaveTheBackEnd() {
        System.clearProperty("backend.url")
        ShadowChoreographer.setPaused(false)
    }

    private fun settle(until: () -> Boolean) {
        // Bounded steps on a paused Choreographer: the Discovery screen's shimmer is an endless
        // animation, whose frames would otherwise keep advancing the clock inside idle().
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theDiscoveryTabOpensItsInjectedScreen() {
        BackendStubServer.url
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // The start leads a new user to the onboarding first; the tab is opened after it.
        awaitWelcome(host)
        ShadowChoreographer.setPaused(true)
        host.navController.navigate(R.id.discovery_graph)
        settle { host.childFragmentManager.primaryNavigationFragment is DiscoveryFragment }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DiscoveryFragment)
    }

    private fun texts(activity: HomeActivity) = screenTexts(activity.window.decorView)
}
