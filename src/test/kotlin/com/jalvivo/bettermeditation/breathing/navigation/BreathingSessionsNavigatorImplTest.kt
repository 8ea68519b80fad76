/*
 * Drives BreathingSessionsNavigatorImpl against a real NavHostController loaded with the home
 * graph. Route by route, it checks which destination each call leaves on top of the back stack and
 * which arguments it passes. Navigators registered under the names "fragment" and "dialog" replace
 * the platform ones, so the controller only records destinations. The holder hands that controller
 * straight to the router, and the calls run as one sequence, each starting from where the last one
 * left the stack.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BreathingSessionsNavigatorImplTest {
    private val context = RuntimeEnvironment.getApplication()

    // Fragments and dialogs of the home graph are entered without being created.
    private open class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        // Returns the destination itself, so the controller pushes it on its back stack and
        // currentDestination shows each route's target.
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Navigator.Name("fragment")
    private class FragmentScreens : ScreenNavigator()

    @Navigator.Name("dialog")
    private class DialogScreens : ScreenNavigator()

    /**
     * The graph navigator is registered before setGraph, since the graph's root is a navigation
     * element that the controller needs it for.
     */
    private val controller = NavHostController(context).apply {
        navigatorProvider.addNavigator(NavGraphNavigator(navigatorProvider))
        navigatorProvider.addNavigator(FragmentScreens())
        navigatorProvider.addNavigator(DialogScreens())
        setGraph(R.xml.home_graph)
    }
    /**
     * Runs each request at once on the test's controller; setting and releasing do nothing here.
     */
    private val holder = object : NavControllerHolder {
        override fun requestController(block: (NavController) -> Unit) = block(controller)
        override fun setController(controller: NavHostController) = Unit
        override fun release() = Unit
    }
    private val router: BreathingSessionsRouter =
        BreathingSessionsNavigatorImpl(BreathingNavigationDependencies(holder, ResourceStrings(context)))

    private fun at() = controller.currentDestination!!.id

    @Test
    fun eachRouteOpensItsOwnScreen() {
        router.openFirstBreath()
        assertEquals(R.id.demoBreath, at())
        // Closing the demo returns to the sessions list underneath it.
        router.close()
        assertEquals(R.id.fragmentBreathingSessions, at())
        router.openBreathingSessionScreen(4, BreathSource.BREATH)
        assertEquals(R.id.breathingPractice, at())
        assertEquals(4, controller.currentBackStackEntry!!.arguments!!.getInt("breathingSessionId"))
        router.openConfirmExitDialog()
        assertEquals(R.id.confirmExitBreathing, at())
        // goBack pops the exit dialog, leaving the practice it was opened over.
        router.goBack()
        assertEquals(R.id.breathingPractice, at())
        router.openVoicePromptsDialog()
        assertEquals(R.id.voicePrompts, at())
        router.openDebugPanel()
        assertEquals(R.id.breathDebugPanel, at())
        router.openCongratsScreen(BreathSource.DEMO_BREATH, "Calm", 4)
        assertEquals(R.id.congrats, at())
        assertEquals("DEMO_BREATH", controller.currentBackStackEntry!!.arguments!!.get("congratsSource").toString())
    }
}
