package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.UserStatusAction
import app.user.model.Account
import app.user.model.User
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import app.journey.model3.JourneyProgressEntity
import io.reactivex.schedulers.Schedulers
import com.jalvivo.bettermeditation.acceptAgreement
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.bindMediaService
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewFragment
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.jalvivo.bettermeditation.SessionMediaController
import com.google.android.exoplayer2.Player
import com.jalvivo.bettermeditation.presentation.screens.congratulations.CongratsFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionMediaController::class])
class JourneyPlaybackTest {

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

    // A journey's link (a push, an ad) opens its preview with the back end's journey; its Continue opens the day's playback, which plays its audio through the media service, pauses and resumes, pauses when the output becomes noisy, and at its end shows the congrats and saves the day as done.
    @Test
    fun aCourseDayPlaysFromItsPreview() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        val controller = startFromLauncher(null).also { started = it }
        val service = bindMediaService(AudioServiceLegacy::class.java)
        val activity = controller.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        acceptAgreement(activity)
        activity.stateMachine.dispatch(UserStatusAction.UpdateUserStatus(
            UserStatus.Loaded(User(1, true, emptyList(), emptyList(), emptyList(), Account.GuestAccount), false)
        ))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("bttr-meditation://journey?contentId=1")))
        fun screen() = host.childFragmentManager.run { executePendingTransactions(); primaryNavigationFragment }
        settle { (screen() as? JourneyPreviewFragment)?.binding?.btnContinue?.isClickable == true }
        assertTrue(screenTexts(activity.window.decorView).toString(), "First steps" in screenTexts(activity.window.decorView))
        (screen() as JourneyPreviewFragment).binding.btnContinue.performClick()

        val player = service.get().exoPlayer
        settle { screen() is JourneyPlaybackFragment && player.playWhenReady && player.currentMediaItem != null }
        val texts = screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), "Day 1" in texts && "Arriving" in texts)
        assertTrue(player.currentMediaItem?.localConfiguration?.uri.toString(), player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/media/silence.m3u8"))

        // Once the session reports playing, the play/pause button pauses, and its next tap resumes.
        val fragment = screen() as JourneyPlaybackFragment
        settleWithClock(null) { fragment.binding.ivPlaybackControl.isSelected }
        assertTrue("playing shown", fragment.binding.ivPlaybackControl.isSelected)
        fragment.binding.ivPlaybackControl.performClick()
        settleWithClock(null) { !player.playWhenReady }
        fragment.binding.ivPlaybackControl.performClick()
        settleWithClock(null) { player.playWhenReady }
        assertTrue("resumed", player.playWhenReady)

        // Output about to become noisy (headphones pulled) pauses it (NoisyAudioReceiver, on the service's session).
        activity.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        settleWithClock(null) { !player.playWhenReady }
        assertFalse("paused when noisy", player.playWhenReady)
        fragment.binding.ivPlaybackControl.performClick()
        settleWithClock(null) { player.playWhenReady }

        // At the track's end, once the wave has faded out, the congrats screen opens.
        settleWithClock(null) { player.playbackState == Player.STATE_READY && player.duration > 0 }
        fragment.presenter.mediaSessionConnection.seekTo(player.duration - 1_000)
        settleWithClock(null) { screen() is CongratsFragment }
        assertTrue("${screen()} ${player.playbackState} ${player.currentPosition}/${player.duration}", screen() is CongratsFragment)
        assertTrue(screenTexts(activity.window.decorView).toString(), "Well done!" in screenTexts(activity.window.decorView))

        // The finished day is saved as the journey's progress (off the main thread, which the database refuses).
        val progress = ((activity.application as MeditationApp).generatedComponent() as AppComponentImpl).appDatabaseProvider.get().getMusicDao()
        fun saved() = progress.loadItems().subscribeOn(Schedulers.io()).blockingGet()
        settleWithClock(null) { JourneyProgressEntity(1, 101) in saved() }
        assertEquals(listOf(JourneyProgressEntity(1, 101)), saved())
    }
}
