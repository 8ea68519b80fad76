package com.jalvivo.bettermeditation.presentation.screens.sounds

import android.os.Looper
import app.redux.action.SoundAction
import audio2.AudioData
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sound mixer through the app's own store: SoundMiddleware, SoundsReducer and the player's mixer. */
@RunWith(RobolectricTestRunner::class)
class SoundMixerTest {

    @Test
    fun theMixerSoundsLoadPlayAndTakeVolumeAndMute() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val store = app.applicationStateMachine
        val states = store.startStateMachine().test()
        fun state() = states.values().last() as ApplicationState
        fun settle(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        store.dispatch(SoundAction.PlaySoundAction)
        settle { state().soundState.soundList.isNotEmpty() }
        assertEquals(listOf("Rain", "Waves", "Forest"), state().soundState.soundList.map { it.title })

        store.dispatch(SoundAction.PauseSoundAction)
        settle { state().playerState.playlist.isNotEmpty() }
        assertEquals(listOf(1, 2, 3), state().playerState.playlist.map { (it as AudioData.SoundAudioData).mediaId })
        val player = (app.generatedComponent() as AppComponentImpl).playerProvider.get()
        assertEquals("1", player.currentMediaItem?.mediaId)
        assertTrue(player.playWhenReady)

        store.dispatch(SoundAction.UpdateSoundVolumeAction(1, 0.3f))
        store.dispatch(SoundAction.ToggleMuteSoundAction(2))
        settle { state().soundState.soundList[1].isMuted.not() }
        assertEquals(0.3f, state().soundState.soundList[0].volume)
        assertEquals(false, state().soundState.soundList[1].isMuted)
    }
}
