/*
 * Launches the app under Robolectric and follows a daily affirmation through four steps: its push
 * action, its deep link, the screen's share button and the screen's back control. Actions go
 * straight to the HomeActivity's state machine. After each step settleWithClock runs until a
 * condition holds, so the test never sleeps for a fixed time. The activity controller is kept in
 * started so that the @After can close the app even when an assertion fails. The @After also
 * unpauses the choreographer, which the test pauses before the last step.
 */
package com.jalvivo.bettermeditation.affirmation.screens.affirmation

import affirmation.Affirmation
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.AffirmationAction
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLink
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class AffirmationScreenTest {

    /**
     * Set as soon as the launch returns, so closeTheApp still has it if a later step throws.
     */
    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() {
        closeApp(started)
        ShadowChoreographer.setPaused(false)
    }

    /**
     * Searches depth first and prefers a clickable node below over its ancestor. The OnClick
     * action sits on the node but the description sits on one of its children, hence the check on
     * children.
     */
    private fun clickableWithDescription(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickableWithDescription(it, text) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && it.children.any { c -> text in c.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }

    // The daily affirmation's push is stored; its link opens the affirmation screen, which shares the
    // affirmation as an image and closes.
    @Test
    fun thePushedAffirmationsLinkOpensItsScreenWhichSharesItAsAnImageAndCloses() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        val store = activity.stateMachine
        // Records every state the store emits from here on, so the wait below can read the latest
        // one.
        val states = store.stateFlowable.test()
        // What the push service dispatches for the affirmation's push.
        store.dispatch(AffirmationAction.OnAffirmationReceived(Affirmation(0, 1234L, "I am calm", false)))
        // Waits until the reducer shows the pushed title in state before the link is handled.
        settleWithClock(activity) { states.values().lastOrNull()?.affirmationState?.affirmation?.title == "I am calm" }
        // The push's tap hands its link to the store.
        store.dispatch(DeepLinkAction.HandleDeepLink(AffirmationDeepLink(activity.getString(R.string.deep_link_affirmation))))
        val root = activity.window.decorView
        // The screen counts as ready only when the title text and a Share button are both present.
        settleWithClock(activity) { "I am calm" in screenTexts(root) && clickableWithText(root, "Share") != null }
        assertEquals(R.id.affirmation, host.navController.currentDestination?.id)
        assertTrue(screenTexts(root).toString(), "I am calm" in screenTexts(root))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Takes every activity started so far off the queue, so the next one taken is the share's.
        while (app.nextStartedActivity != null) Unit // the start's permission request
        clickableWithText(root, "Share")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Peeks rather than takes, so the chooser is still there for the next line.
        settleWithClock(activity) { screenTexts(root); app.peekNextStartedActivity() != null }
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", sent.type)
        assertEquals("content", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        screenTexts(root)
        // The nav host's only fragment holds a Compose view as its first child; its
        // ViewRootForTest exposes the semantics tree to search.
        val compose = (host.childFragmentManager.fragments.single().view as android.view.ViewGroup).getChildAt(0) as ViewRootForTest
        // The discover screen that the close opens shimmers without end: its frames would keep advancing the clock.
        ShadowChoreographer.setPaused(true)
        // Invokes the back control's click action directly instead of sending a touch.
        clickableWithDescription(compose.semanticsOwner.unmergedRootSemanticsNode, "Back Key")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settleWithClock(activity) { host.navController.currentDestination?.id != R.id.affirmation }
        assertNotEquals(R.id.affirmation, host.navController.currentDestination?.id)
    }
}
