package com.jalvivo.bettermeditation.discovery.screen.courses

import android.app.Activity
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.Player
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.acceptAgreement
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.bindMediaService
import com.jalvivo.bettermeditation.SessionMediaController
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryFragment
import com.jalvivo.bettermeditation.discovery.screen.singles.SinglesFragment
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import com.jalvivo.bettermeditation.presentation.screens.congratulations.CongratsFragment
import com.jalvivo.bettermeditation.presentation.screens.moments.playback.MomentPlaybackFragment
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.moments.preview.MomentPreviewFragment
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The Discovery tab's Courses and Singles cards open their lists of the back end's journeys and moments; a moment plays. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class CoursesAndSinglesTest {

    companion object {
        // The app reads the back end's address when it starts.
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    /** The screen's texts once laid out as for a frame (Robolectric draws none). */
    private fun texts(activity: Activity): List<String> = activity.window.decorView.let { layOut(it); screenTexts(it) }

    /** Whether [fragment] is the shown screen and shows [title]. */
    private fun shows(activity: Activity, host: NavHostFragment, fragment: Class<*>, title: String) =
        fragment.isInstance(host.childFragmentManager.primaryNavigationFragment) && title in texts(activity)


    private fun tap(activity: Activity, text: String) =
        clickableWithText(activity.window.decorView, text)!!.config[SemanticsActions.OnClick].action!!()

    /** Starts the app for a user who accepted the agreement (the device is registered) and opens the Discovery tab. */
    private fun openDiscovery(): Pair<HomeActivity, NavHostFragment> {
        // The device registers with its Android id, which Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        acceptAgreement(activity)
        host.navController.navigate(R.id.discovery_graph)
        settle { shows(activity, host, DiscoveryFragment::class.java, "Singles") }
        return activity to host
    }

    @Test
    fun theDiscoveryTabOpensTheCoursesAndSinglesLists() {
        val (activity, host) = openDiscovery()
        tap(activity, "Courses")
        settle { shows(activity, host, CoursesFragment::class.java, "Calm mind") }
        assertTrue(texts(activity).toString(), shows(activity, host, CoursesFragment::class.java, "Calm mind") && "First steps" in texts(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        settle { shows(activity, host, DiscoveryFragment::class.java, "Singles") }
        tap(activity, "Singles")
        settle { shows(activity, host, SinglesFragment::class.java, "Before a meeting") }
        assertTrue(texts(activity).toString(), shows(activity, host, SinglesFragment::class.java, "Before a meeting") && "Morning" in texts(activity))
    }

    // A free moment of the Singles list opens its preview; its play opens the moment's playback, which plays it
    // through the media service; the play/pause button pauses it, and at its end the congrats screen opens.
    @Test
    @Config(shadows = [SessionMediaController::class])
    fun aSinglesMomentPlaysFromItsPreview() {
        val (activity, host) = openDiscovery()
        val player = bindMediaService(AudioServiceLegacy::class.java).get().exoPlayer
        tap(activity, "Singles")
        settle { shows(activity, host, SinglesFragment::class.java, "Morning") }
        tap(activity, "Morning")
        settle { shows(activity, host, MomentPreviewFragment::class.java, "Start the day awake.") }
        assertTrue(texts(activity).toString(), shows(activity, host, MomentPreviewFragment::class.java, "Morning"))

        (host.childFragmentManager.primaryNavigationFragment as MomentPreviewFragment).binding.btnPlay.performClick()
        settle { shows(activity, host, MomentPlaybackFragment::class.java, "Start the day awake.") && player.playWhenReady }
        assertTrue(player.currentMediaItem?.localConfiguration?.uri.toString(), player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/media/silence.m3u8"))
        val fragment = host.childFragmentManager.primaryNavigationFragment as MomentPlaybackFragment
        settleWithClock(null) { fragment.binding.ivPlaybackControl.isSelected }
        assertTrue("playing shown", fragment.binding.ivPlaybackControl.isSelected)
        fragment.binding.ivPlaybackControl.performClick()
        settleWithClock(null) { !player.playWhenReady }
        assertFalse("paused", player.playWhenReady)

        // Played on to its end, once the wave has faded out, the moment opens the congrats screen.
        fragment.binding.ivPlaybackControl.performClick()
        settleWithClock(null) { player.playWhenReady && player.playbackState == Player.STATE_READY && player.duration > 0 }
        fragment.presenter.mediaSessionConnection.seekTo(player.duration - 1_000)
        settleWithClock(null) { shows(activity, host, CongratsFragment::class.java, "Well done!") }
        assertTrue(texts(activity).toString(), shows(activity, host, CongratsFragment::class.java, "Well done!"))
    }
}
