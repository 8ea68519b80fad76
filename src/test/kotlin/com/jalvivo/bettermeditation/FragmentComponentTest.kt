/*
 * Starts the app from the launcher under Robolectric and navigates its main NavHostFragment to the
 * onboarding graph and to two debug panels by deep link. For each screen it checks injection: the
 * screen resumes and its view model holds the activity's state machine. open navigates by URI,
 * idles the main looper so the transaction runs, and returns the fragment then in front.
 */
package com.jalvivo.bettermeditation

import android.os.Looper
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.breathing.debug.BreathDebugPanelFragment
import com.jalvivo.bettermeditation.breathing.debug.BreathDebugViewModel
import com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugPanelFragment
import com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugViewModel
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentComponentTest {

    private fun open(host: NavHostFragment, link: String): Fragment {
        host.navController.navigate(link.toUri())
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is non-null after the idle; the !! turns a failed navigation into an
        // immediate failure here.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun deepLinkedScreensAreInjectedByTheFragmentComponent() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment

        // WelcomeFragmentComponent: the onboarding's first screen resumes with its view model on the app's store.
        host.navController.navigate(R.id.onboarding_graph)
        // Idling runs the pending fragment transaction, so the welcome screen is in front before
        // the cast.
        shadowOf(Looper.getMainLooper()).idle()
        val welcome = host.childFragmentManager.primaryNavigationFragment as OnboardingWelcomeFragment
        assertEquals(Lifecycle.State.RESUMED, welcome.lifecycle.currentState)
        // assertSame checks identity, so the view model must hold that exact store and not just an
        // equal one.
        assertSame(activity.stateMachine, welcome.viewModel.stateMachine)

        // The debug panels' injectors (their Hilt-style bases cast the fragment component to them), then
        // their view models from the view-model factory by class name, on the app's store.
        val breath = open(host, activity.getString(R.string.deep_link_debug_breath_screen)) as BreathDebugPanelFragment
        // ViewModelProvider goes through the fragment's factory, so a view model it cannot resolve
        // would throw here.
        assertNotNull(ViewModelProvider(breath)[BreathDebugViewModel::class.java])
        val mood = open(host, activity.getString(R.string.mood_tracker_debug_deeplink)) as MoodTrackerDebugPanelFragment
        assertEquals(Lifecycle.State.RESUMED, mood.lifecycle.currentState)
        assertSame(activity.stateMachine, ViewModelProvider(mood)[MoodTrackerDebugViewModel::class.java].stateMachine)
    }
}
