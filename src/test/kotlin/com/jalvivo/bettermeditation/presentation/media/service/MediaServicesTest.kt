package com.jalvivo.bettermeditation.presentation.media.service

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import app.redux.action.PlayerAction
import audio2.AudioData
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction
import com.jalvivo.bettermeditation.bindMediaService
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaServicesTest {

    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    private val component = app.generatedComponent() as AppComponentImpl

    @Test
    fun whatThePlayerStorePlaysIsPausedAndResumedThroughTheAppsMediaSession() {
        // The home screen connects to the service.
        val activity = startFromLauncher(null).get() as HomeActivity
        val browser = (activity.mediaSessionConnection as MediaBrowserConnectorImpl).browser
        assertTrue(browser.isConnected)
        val store = activity.stateMachine
        val track = AudioData.SleepAudioData("https://cdn/s.m3u8", "Night", "Rain", "", 1_200_000L, 4)
        // As the sleep screen starts a track.
        listOf(PlayerAction.UpdatePlaylistAction(listOf(track)), PlayerAction.ChangeCurrentTrackAction(4), PlayerAction.FinishPlayerAction)
            .forEach(store::dispatch)
        ShadowLooper.idleMainLooper()
        val player = component.playerProvider.get()
        assertTrue(player.playWhenReady)

        // A controller of the session (a headset, the lock screen) pauses and resumes it.
        val controls = MediaControllerCompat(app, browser.sessionToken).transportControls
        controls.pause()
        ShadowLooper.idleMainLooper()
        assertFalse(player.playWhenReady)
        controls.play()
        ShadowLooper.idleMainLooper()
        assertTrue(player.playWhenReady)
    }

    @Test
    fun thePlaybackStorePlaysThroughTheMediaServiceAndTheNotificationsNextActionReachesIt() {
        val serviceController = bindMediaService(AudioServiceLegacy::class.java)
        val player = serviceController.get().exoPlayer
        // A source that never answers keeps each track loading.
        val silentServer = ServerSocket(0)
        val tracks = listOf("night", "rain").mapIndexed { id, name ->
            AudioData.SleepAudioData("http://localhost:${silentServer.localPort}/$name.m3u8", name, "", "", 1_200_000L, id)
        }
        fun waitUntilLoaded(track: AudioData) = repeat(100) {
            // The session loads a track once its artwork (none here) is looked up off the main thread.
            if (player.currentMediaItem?.localConfiguration?.uri.toString() != track.audioSrc) Thread.sleep(50).also { ShadowLooper.idleMainLooper() }
        }

        // The app's one connection to the service and the playback store on it.
        component.mediaSessionTwoProvider.get().connect()
        ShadowLooper.idleMainLooper()
        component.playbackStateProvider.get().dispatch(PlaybackAction.LaunchPlaylistAction(tracks, 0))
        waitUntilLoaded(tracks[0])
        assertEquals(tracks[0].audioSrc, player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)

        // The notification's next action goes to the store, which plays the next track.
        app.sendBroadcast(Intent("action_switch_to_next_track").setPackage(app.packageName))
        waitUntilLoaded(tracks[1])
        assertEquals(tracks[1].audioSrc, player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
        silentServer.close()
        serviceController.destroy()
    }

    @Test
    fun thePositionThatTheAppObservesMovesOnWithTheSessionsPublishedState() {
        val serviceController = bindMediaService(AudioServiceLegacy::class.java)
        val player = serviceController.get().exoPlayer
        val track = AudioData.SleepAudioData("${BackendStubServer.url}media/silence.m3u8", "Night", "", "", 1_500_000L, 1)
        // The app's connection to the service, whose progress the player screen and the mini player observe.
        val connection = component.mediaSessionTwoProvider.get().apply { connect() }
        ShadowLooper.idleMainLooper()
        val progress = connection.observeProgress().test()
        component.playbackStateProvider.get().dispatch(PlaybackAction.LaunchPlaylistAction(listOf(track), 0))
        settleWithClock(null) { player.isPlaying && progress.values().isNotEmpty() }
        fun position() = progress.values().last().currentPosition
        val first = position()
        // Seconds later the session has published a later position (its answer to the controller's "UPDATE_PROGRESS").
        settleWithClock(null) { position() >= first + 3_000 }
        assertTrue("$first ${progress.values()}", position() >= first + 3_000)
        // Dragging the progress bar to the middle plays on from the middle of the track.
        component.playbackStateProvider.get().dispatch(PlaybackAction.SeekToNewTrackPositionAction(50))
        settleWithClock(null) { player.currentPosition >= 750_000 }
        assertTrue("${player.currentPosition}", player.currentPosition in 750_000..760_000)
        progress.dispose()
        // Released first: the service's end releases the session before the player's last events reach its connector.
        player.release()
        serviceController.destroy()
    }

    // The player screen and the mini player share one progress timer, which stops when both leave.
    @Test
    fun theProgressTimerRunsOnceForAllObserversAndStopsWhenTheyLeave() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val session = mock(MediaControllerCompat::class.java)
            val controller = MediaControllerImpl(session, mock(PlaybackStateMapper::class.java), mock(AudioSourceMapper::class.java))
            val screen = controller.playbackQueue.test()
            val miniPlayer = controller.playbackQueue.test()
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            verify(session, times(1)).sendCommand("UPDATE_PROGRESS", Bundle.EMPTY, null)
            screen.cancel()
            miniPlayer.cancel()
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            verify(session, times(1)).sendCommand("UPDATE_PROGRESS", Bundle.EMPTY, null)
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
