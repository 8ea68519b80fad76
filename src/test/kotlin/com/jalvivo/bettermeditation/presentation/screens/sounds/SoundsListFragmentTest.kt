/*
 * Starts the whole app from the launcher, passes the welcome, opens the sounds screen by the
 * mixer's deep link and works it through its views. The effects are read from the application
 * state machine's stream and from the player that the DI root provides. Each step waits with
 * settle for its condition before asserting. The order matters: play fills the playlist first,
 * then the first sound is muted and finally given a new volume.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import android.app.Activity
import android.view.View
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import app.sounds.SoundListItem
import app.sounds.SoundsAdapter
import audio2.AudioData
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.sounds.adapter.viewholder.SoundVh
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The mixer's deep link opens the sounds screen with the mixer's sounds; its play button starts them in the
 * player's mixer, a tap on a sound mutes it and its seek bar sets its volume, in the app's store.
 */
@RunWith(RobolectricTestRunner::class)
class SoundsListFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Only reading the property is needed; it runs once before any test of the class.
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun close() = closeApp(started)

    @Test
    fun theSoundsPlayAndTakeMuteAndVolume() {
        started = startFromLauncher(null)
        val activity = started!!.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(activity.getString(R.string.deep_link_mixer).toUri())
        fun screen() = host.childFragmentManager.primaryNavigationFragment as? SoundsListFragment
        // The list fills after navigation, so the test waits until the last sound's name is on
        // screen before reading it.
        settle { screen()?.view?.let { "Forest" in screenTexts(it) } == true }
        val view = screen()!!.requireView()
        assertTrue(screenTexts(view).containsAll(listOf("Rain", "Waves", "Forest")))

        val app = RuntimeEnvironment.getApplication() as MeditationApp
        // test() keeps every emitted state in values(); state() reads the newest one.
        val states = app.applicationStateMachine.stateStream().test()
        fun state() = states.values().last() as ApplicationState
        view.findViewById<View>(R.id.playBtn).performClick()
        settle { state().playerState.playlist.isNotEmpty() }
        // The playlist holds one SoundAudioData per mixer sound, with media ids 1, 2 and 3 in list
        // order.
        assertEquals(listOf(1, 2, 3), state().playerState.playlist.map { (it as AudioData.SoundAudioData).mediaId })
        // The player is taken from the DI root's provider to check what it actually plays, not
        // only what the state says.
        val player = (app.generatedComponent() as AppComponentImpl).playerProvider.get()
        assertEquals("1", player.currentMediaItem?.mediaId)
        assertTrue(player.playWhenReady)

        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.soundsList)
        // The first holder; the checks read soundList[0], so adapter position 0 and state index 0
        // are taken to be the same sound, Rain.
        val rain = list.findViewHolderForAdapterPosition(0) as SoundVh.ContentSoundVh
        rain.binding.contentLayout.performClick()
        settle { state().soundState.soundList[0].isMuted }
        assertTrue(state().soundState.soundList[0].isMuted)
        val sound = ((list.adapter as SoundsAdapter).currentList[0] as SoundListItem.SoundItem).sound
        // Calls the holder's volume callback directly, with the item from the adapter's current
        // list, instead of dragging the seek bar.
        rain.volumeCallback(sound, 0.3f)
        settle { state().soundState.soundList[0].volume == 0.3f }
        assertEquals(0.3f, state().soundState.soundList[0].volume)
    }
}
