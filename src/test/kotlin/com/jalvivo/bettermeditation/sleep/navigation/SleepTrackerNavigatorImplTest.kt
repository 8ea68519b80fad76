/*
 * Builds the real navigator from the app component's nav controller holder and string provider,
 * then checks where its routes lead inside the running home activity. After each navigation,
 * settle waits until the new primary fragment has a view, since fragment transactions finish
 * later. The info page's web view URL and the mood screen's Skip button show which arguments
 * reached each destination.
 */
package com.jalvivo.bettermeditation.sleep.navigation

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.action.InfoDestination
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.sleep.screen.info.InfoFragment
import com.jalvivo.bettermeditation.sleep.screen.mood.MoodFragment
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SleepTrackerNavigatorImplTest {

    @Test
    fun theInfoAndMoodRoutesFillTheirLinksArguments() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        val app = (activity.application as MeditationApp).generatedComponent() as AppComponentImpl
        // Built by hand, but with the component's holder and strings, so its routes act on the
        // host this activity shows.
        val navigator = SleepTrackerNavigatorImpl(app.navControllerHolderProvider.get(), app.stringProvider.get())

        navigator.openInfoScreen(InfoDestination.RECOMMENDATIONS)
        // primaryNavigationFragment is the current destination's fragment, and its view is null
        // until that fragment is created.
        settle { (host.childFragmentManager.primaryNavigationFragment as? InfoFragment)?.view != null }
        val page = host.childFragmentManager.primaryNavigationFragment as InfoFragment
        // The loaded URL is expected to carry the language and the recommendations path, built
        // from the route's strings and the destination.
        assertEquals("https://app.example/en/sleep-tracker/recommendations", shadowOf(page.binding.webView).lastLoadedUrl)

        // true reaches the mood screen as isOpenedFromOnBoarding, which offers Skip; back returns to the page
        navigator.openMoodScreen(true)
        settle { (host.childFragmentManager.primaryNavigationFragment as? MoodFragment)?.view != null }
        assertEquals(View.VISIBLE, (host.childFragmentManager.primaryNavigationFragment as MoodFragment).binding.btnSkip.visibility)
        navigator.goBack()
        // Back must land on the info destination, not on the screen before it.
        settle { host.navController.currentDestination?.id == R.id.sleepInfo }
        assertEquals(R.id.sleepInfo, host.navController.currentDestination?.id)
    }
}
