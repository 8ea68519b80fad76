/*
 * Checks SoundsReducer as a plain function of state and action: mute and volume change only the
 * sound whose id matches, and play, update and error set latestEvent. Both the instance's invoke
 * and the companion's reduce are used. Results are compared by data-class equality, so any changed
 * field elsewhere would fail the check.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.redux

import app.redux.action.SoundAction
import com.jalvivo.bettermeditation.redux.core.state.PlayerLoadState
import com.jalvivo.bettermeditation.redux.core.state.SoundState
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.sound.SoundMixerItem

class SoundsReducerTest {

    private val rain = SoundMixerItem(1, "Rain", 0.5f, isPayable = false, isMuted = false, url = "rain.mp3")
    private val waves = SoundMixerItem(2, "Waves", 0.5f, isPayable = true, isMuted = false, url = "waves.mp3")
    private val loaded = SoundState(soundList = listOf(rain, waves))

    @Test
    fun muteAndVolumeChangeOnlyTheSoundWithThatId() {
        // Id 2 is waves; rain must come back equal to before.
        val muted = SoundsReducer().invoke(loaded, SoundAction.ToggleMuteSoundAction(2))
        assertEquals(listOf(rain, waves.copy(isMuted = true)), muted.soundList)
        // A second toggle restores the first state, so the action flips the flag rather than
        // setting it.
        val unmuted = SoundsReducer.reduce(muted, SoundAction.ToggleMuteSoundAction(2))
        assertEquals(loaded.soundList, unmuted.soundList)

        val louder = SoundsReducer.reduce(loaded, SoundAction.UpdateSoundVolumeAction(1, 0.9f))
        assertEquals(listOf(rain.copy(volume = 0.9f), waves), louder.soundList)
    }

    @Test
    fun playIsDoneWithoutSoundsAndLoadedSoundsAndErrorsSetTheEvent() {
        // Play with an empty list gives Done; with loaded sounds it gives Ready.
        assertEquals(PlayerLoadState.Done, SoundsReducer.reduce(SoundState(), SoundAction.PlaySoundAction).latestEvent)
        assertEquals(PlayerLoadState.Ready, SoundsReducer.reduce(loaded, SoundAction.PlaySoundAction).latestEvent)

        val updated = SoundsReducer.reduce(SoundState(), SoundAction.UpdateSoundsAction(listOf(rain)))
        assertEquals(PlayerLoadState.Ready, updated.latestEvent)
        assertEquals(listOf(rain), updated.soundList)

        val error = IllegalStateException("no sounds")
        // The error keeps the sound list and wraps the same exception, which Error's equality
        // relies on.
        val failed = SoundsReducer.reduce(loaded, SoundAction.ErrorAction(error))
        assertEquals(PlayerLoadState.Error(error), failed.latestEvent)
        assertEquals(loaded.soundList, failed.soundList)
        // Stop and pause are the middleware's: the state stays as it was.
        assertEquals(loaded, SoundsReducer.reduce(loaded, SoundAction.StopSoundAction))
    }
}
