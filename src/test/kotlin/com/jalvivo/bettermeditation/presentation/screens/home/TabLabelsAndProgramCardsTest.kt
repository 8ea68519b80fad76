/*
 * Starts the app as an onboarded user against the back end stub and closes the start paywall with
 * Back. It then checks that the bottom tabs show their five labels in order. Next it opens the
 * Meditate tab and checks that every text node inside the Courses and Singles cards lies
 * horizontally within its card.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import android.view.View
import backend.BackendStubServer
import androidx.compose.ui.semantics.SemanticsProperties
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.nodes
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.registerOnboardedBeforeStart
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// Native graphics measure the texts at their real widths.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabLabelsAndProgramCardsTest {

    companion object {
        /** The app's back end is read when the app starts, before the test. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    // Past the start paywall (back), every tab shows its word beside its placeholder shape; on Meditate (Discover), the
    // program cards' texts start and end inside the card.
    @Test
    fun allTabsShowTheirLabelsAndTheProgramCardsKeepTheirTextsInside() {
        registerOnboardedBeforeStart()
        val activity = startFromLauncher(null).get() as HomeActivity
        // The paywall opens first; Back is pressed only once its text is on screen, so the tabs
        // below it are reachable.
        settle { "Unlock everything" in screenTexts(activity.window.decorView) }
        activity.onBackPressedDispatcher.onBackPressed()
        val tabs = activity.binding.bottomNavigationView
        settle { tabs.isShown }
        assertEquals(listOf("For Me", "Meditate", "Breathe", "Sleep", "Sounds"), screenTexts(tabs))

        tabs.findViewById<View>(R.id.discovery_graph).performClick()
        val screen = activity.findViewById<View>(R.id.mainNavigationFragment)
        // Lays the screen out on each poll so the Compose positions are current before looking for
        // the Singles card.
        settle { layOut(screen); clickableWithText(screen, "Singles") != null }
        for (title in listOf("Courses", "Singles")) {
            val card = clickableWithText(screen, title)
            assertNotNull(title, card)
            // A text fits when it starts at or after the card's left edge and its end does not
            // pass the card's right edge. For example, a card at 16..344 holds a text at 40 with
            // width 200, which spans 40..240.
            val left = card!!.positionInRoot.x
            for (text in nodes(card).filter { SemanticsProperties.Text in it.config }) {
                val start = text.positionInRoot.x
                assertTrue("$title: ${text.config[SemanticsProperties.Text]} at $start..${start + text.size.width}, card $left..${left + card.size.width}",
                    start >= left && start + text.size.width <= left + card.size.width)
            }
        }
    }
}
