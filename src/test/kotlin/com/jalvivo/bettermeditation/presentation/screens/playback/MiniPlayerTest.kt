/*
 * Launches the app, waits for the welcome screen, then navigates straight to the sleep graph. The
 * story is found by its visible text in the Compose semantics tree and tapped through its OnClick
 * action. The player and the store do work off the main thread, so each step is followed by a
 * `settle` poll on the state it should reach. The player instance comes from the app's DI
 * component, so its flags reflect what the bar's buttons did.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * A sleep story tapped on the sleep tab plays and shows the mini player with its title; a tap on the mini player
 * expands it, and its play button pauses and plays again; swiping the bar away stops the player. The sleep player reads HLS playlists (the back end's
 * stand-in serves its stories as one).
 */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    /**
     * Kept nullable so `closeApp` in the teardown receives whatever was launched, or null.
     */
    private var started: ActivityController<Activity>? = null

    @After
    fun close() = closeApp(started)

    @Test
    fun aPlayedStoryShowsTheMiniPlayerWhichExpandsPausesAndStops() {
        started = startFromLauncher(null)
        val activity = started!!.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // Navigating to the sleep graph directly skips the onboarding.
        host.navController.navigate(R.id.graph_sleep)
        val root = activity.window.decorView
        // `layOut(root)` runs on every poll before the search, so items that arrive with the story
        // list can enter the semantics tree.
        settle { layOut(root); clickableWithText(root, "The quiet harbour") != null }
        clickableWithText(root, "The quiet harbour")!!.config[SemanticsActions.OnClick].action!!.invoke()

        val bar = activity.binding.bottomSheet
        val player = ((RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl)
            .playerProvider.get()
        // Waits for both the visible bar and the story's title, because the bar can become visible
        // before its text is bound.
        settle { bar.visibility == View.VISIBLE && bar.binding.tvMeditationTitle.text == "The quiet harbour" }
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("The quiet harbour", bar.binding.tvMeditationTitle.text.toString())
        assertTrue(player.playWhenReady)

        // Tapping the collapsed bar expands the bottom sheet, which then shows the title in its
        // expanded name view.
        bar.performClick()
        settle { activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.state)
        assertEquals("The quiet harbour", bar.binding.tvNameExpanded.text.toString())

        settle { player.isPlaying } // the button toggles on isPlaying: a story still loading is played, not paused
        // The first tap must clear `playWhenReady`, and the second must set it again.
        bar.binding.btnPlayExpanded.performClick()
        settle { !player.playWhenReady }
        assertFalse(player.playWhenReady)
        bar.binding.btnPlayExpanded.performClick()
        settle { player.playWhenReady }
        assertTrue(player.playWhenReady)

        // Hiding the sheet in code stands for the swipe. The player must then drop all its media
        // items and stop wanting to play.
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        settle { player.mediaItemCount == 0 }
        assertEquals(0, player.mediaItemCount)
        assertFalse(player.playWhenReady)
    }
}
