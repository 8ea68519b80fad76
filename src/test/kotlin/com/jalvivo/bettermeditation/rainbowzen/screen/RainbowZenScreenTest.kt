/*
 * Starts the real app under Robolectric and dispatches a magic level and its completion to the
 * activity's state machine. It waits for RainbowZenFragment to show the web view with the expected
 * background colour. It then invokes the first clickable node in the screen's Compose semantics as
 * the back button. Finally it waits for navigation to leave the rainbowZen destination.
 */
package com.jalvivo.bettermeditation.rainbowzen.screen

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.MagicLevelEvent
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import ui.webview.RainbowZenWebView

/** After the magic level the RainbowZen screen opens in the chosen level's preset colour; its back button leaves it. */
@RunWith(RobolectricTestRunner::class)
class RainbowZenScreenTest {

    private var started: ActivityController<Activity>? = null

    @After
    fun close() = closeApp(started)

    /**
     * Checks the view itself before its children, depth-first, and returns the first instance of
     * the type or null.
     */
    private fun <T> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    @Test
    fun theCompletedMagicLevelOpensRainbowZenInItsPreset() {
        started = startFromLauncher(null)
        val activity = started!!.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        activity.stateMachine.dispatch(MagicLevelEvent.OnNewLevelOfMagic("HIGH"))
        activity.stateMachine.dispatch(MagicLevelEvent.MagicLevelCompleted)

        // as? keeps the polls null-safe until the fragment becomes primary.
        fun screen() = host.childFragmentManager.primaryNavigationFragment as? RainbowZenFragment
        // Null when the screen, the web view or a ColorDrawable background is missing, so settle
        // keeps polling.
        fun colour() = ((screen()?.view?.find(RainbowZenWebView::class.java))?.background as? ColorDrawable)?.color
        // The Long literal is converted to the Int that ColorDrawable.color returns.
        settle { screen()?.view?.let { layOut(it) }; colour() == 0xFFFFAB91.toInt() }
        assertEquals(0xFFFFAB91.toInt(), colour())

        val root = screen()!!.requireView().find(androidx.compose.ui.platform.ViewRootForTest::class.java)!!
        // Takes the first node with an OnClick as the back button, checking each node before its
        // children.
        fun backButton(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
            node.takeIf { SemanticsActions.OnClick in it.config } ?: node.children.firstNotNullOfOrNull { backButton(it) }
        backButton(root.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The ?. also lets the wait pass when there is no current destination at all.
        settle { host.navController.currentDestination?.id != R.id.rainbowZen }
        assertNotEquals(R.id.rainbowZen, host.navController.currentDestination?.id)
    }
}
