/*
 * Checks the home screen's expandable playback bar. One test checks that its visibility listener
 * fires only on real changes. The other loads a two-track playlist into the store and checks that
 * the bar's seek bar and skip buttons move the app's player. The tracks point at a local
 * ServerSocket that never answers, so playback never advances on its own and the seek position can
 * be asserted exactly.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import android.view.View
import app.redux.action.PlayerAction
import audio2.AudioData
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ExpandablePlaybackViewTest {

    // The home screen's playback bar tells its listener each new visibility once; repeating the
    // current one tells nothing.
    @Test
    fun barReportsEachVisibilityChangeOnce() {
        val bar = (startFromLauncher(null).get() as HomeActivity).binding.bottomSheet
        val seen = mutableListOf<Int>()
        // Registered after launch, so only the three assignments below are recorded.
        bar.setVisibilityChangeListener { seen += it }

        bar.visibility = View.VISIBLE
        // Repeating the current visibility must not call the listener again.
        bar.visibility = View.VISIBLE
        bar.visibility = View.GONE

        assertEquals(listOf(View.VISIBLE, View.GONE), seen)
    }

    // The bar's progress bar seeks and its next and previous buttons skip.
    @Test
    fun barSeeksAndSkips() {
        val activity = startFromLauncher(null).get() as HomeActivity
        // The player comes from the app's DI component, so the assertions read the same instance
        // the bar controls.
        val player = ((activity.application as MeditationApp).generatedComponent() as AppComponentImpl).playerProvider.get()
        // A source that never answers keeps each track loading.
        val silentServer = ServerSocket(0)
        // Ids start at 1 (`id + 1`). Each track lasts 1 200 000 ms, which the seek check below
        // relies on.
        val tracks = listOf("night", "rain").mapIndexed { id, name ->
            AudioData.SleepAudioData("http://localhost:${silentServer.localPort}/$name.m3u8", name, "", "", 1_200_000L, id + 1)
        }
        // The three actions are dispatched in this order through the activity's store.
        listOf(PlayerAction.UpdatePlaylistAction(tracks), PlayerAction.ChangeCurrentTrackAction(1), PlayerAction.FinishPlayerAction)
            .forEach(activity.stateMachine::dispatch)
        // Runs the main-thread work the dispatches posted before the bar is read.
        ShadowLooper.idleMainLooper()
        val bar = activity.binding.bottomSheet.binding

        // Progress 50 out of 100 on a track of 1 200 000 ms is expected to seek to 600 000 ms.
        bar.sbProgress.progress = 50
        // Setting `progress` in code does not count as a user drag, so the listener's
        // stop-tracking callback is called by hand to trigger the seek.
        shadowOf(bar.sbProgress).onSeekBarChangeListener.onStopTrackingTouch(bar.sbProgress)
        assertEquals(600_000L, player.currentPosition)
        bar.btnNextTrack.performClick()
        // The next button moves the player to index 1, and the previous button moves it back to 0.
        assertEquals(1, player.currentMediaItemIndex)
        bar.btnPreviousTrack.performClick()
        assertEquals(0, player.currentMediaItemIndex)

        silentServer.close()
    }
}
