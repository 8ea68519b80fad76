/*
 * Checks that the sleep tracker's info deep link opens an in-app web page and hides the bottom tab
 * bar. The test first opens the sleep graph, where the tab bar is visible, so that the later GONE
 * state is a real change. It then follows the link with the WHAT_IS_SLEEP_SCORE argument and reads
 * the URL the web view last loaded through its shadow.
 */
package com.jalvivo.bettermeditation.sleep.screen.info

import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoFragmentTest {

    @Test
    fun theInfoLinkLoadsTheDestinationsEnglishPageWithoutTheTabBar() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // The sleep graph shows the tab bar, which gives a visible starting point.
        host.navController.navigate(R.id.graph_sleep)
        settle { activity.binding.bottomNavigationView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.bottomNavigationView.visibility)

        // English has no page of its own among the supported languages: the English page is the fallback
        host.navController.navigate(Uri.parse("bttr-meditation://sleep-tracker/info?sleepInfoArgs=WHAT_IS_SLEEP_SCORE"))
        settle { host.childFragmentManager.primaryNavigationFragment is InfoFragment }
        val page = host.childFragmentManager.primaryNavigationFragment as InfoFragment
        // The argument's name appears lowercased as the last path segment of the page's URL.
        assertEquals("https://app.example/en/sleep-tracker/what_is_sleep_score", shadowOf(page.binding.webView).lastLoadedUrl)
        // The wait only needs the bar to stop being visible. The assertion then requires GONE in
        // particular, not INVISIBLE.
        settle { activity.binding.bottomNavigationView.visibility != View.VISIBLE }
        assertEquals(View.GONE, activity.binding.bottomNavigationView.visibility)
    }
}
