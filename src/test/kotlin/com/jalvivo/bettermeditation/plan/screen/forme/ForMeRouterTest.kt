/*
 * Checks that ForMeRouter, through ForMeNavigator and a NavControllerHolderImpl, moves a
 * NavHostController to a home-graph screen and back. The three nested navigators register under
 * the fragment, dialog and activity names and only create plain NavDestinations. The graph can
 * then be set and navigated without any Android component being built, and TodayMiddlewareTest
 * reuses them.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import android.os.Looper
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolderImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForMeRouterTest {

    // Screens of the home graph without creating their fragments.
    @Navigator.Name("fragment")
    class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("dialog")
    class Dialogs : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("activity")
    class Activities : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    // The router opens a screen through the navigator's deep link and goes back from it.
    @Test
    fun routerOpensScreensOfTheHomeGraph() {
        val context = RuntimeEnvironment.getApplication()
        val controller = NavHostController(context).apply {
            navigatorProvider = NavigatorProvider().apply {
                addNavigator(NavGraphNavigator(this))
                addNavigator(Screens())
                addNavigator(Dialogs())
                addNavigator(Activities())
            }
            setGraph(R.xml.home_graph)
        }
        // The graph's start destination, compared again after going back.
        val start = controller.currentDestination!!.id
        val router = ForMeRouter(ForMeNavigator(NavControllerHolderImpl().apply { setController(controller) }, ResourceStrings(context)))

        router.openPlaybackTimer()
        // Runs anything posted to the main looper before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragmentPlaybackTimer, controller.currentDestination!!.id)

        router.navigateBack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start, controller.currentDestination!!.id)
    }
}
