/*
 * Tests the sleep reducer as a plain function. Actions are folded through it in list order,
 * starting from an empty SleepState, and the assertions read the state that results. The first
 * test covers where loaded lists are stored and how a tap selects from them. The second covers
 * when playback progress resets and which deep-link story ids are kept.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.content2.Sleep
import app.content2.Story
import app.redux.action.SleepAction
import audio2.AudioProgress
import audio2.PlaybackState
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SleepReducerTest {
    /**
     * One reducer instance serves every call. It is called like a function as reducer(state,
     * action).
     */
    private val reducer = SleepReducer()

    @Test
    fun loadedListsLandInTheirOwnSlotAndATapSelectsFromThem() {
        val sleep = sleepOf(1)
        // The tap comes after the loads, so the sleep with id 1 is already in the list when it is
        // looked up.
        val state = listOf(
            SleepsLoadedMapper(listOf(sleep)),
            StoriesLoadedMapper(emptyList()),
            SleepAction.TapOnSleepAction(1)
        ).fold(SleepState()) { current, action -> reducer(current, action) }

        assertEquals(SleepState.SleepsAudioState.Loaded(listOf(sleep)), state.sleepsAudioState)
        assertEquals(SleepState.StoriesAudioState.Loaded(emptyList<Story>()), state.storiesAudioState)
        // No action loads sounds, so that slot stays at its initial Idle state.
        assertEquals(SleepState.SoundsAudioState.Idle, state.soundsAudioState)
        assertEquals(sleep, state.selectedAudio)
        // Id 99 matches no loaded item, so the selection becomes null rather than keeping the
        // earlier sleep.
        assertNull(reducer(state, SleepAction.TapOnSleepAction(99)).selectedAudio)
    }

    @Test
    fun onlyAnEndedPlayerResetsProgressAndOnlyPositiveStoryIdsAreKept() {
        val playing = SleepState(audioProgress = AudioProgress(5000))
        // Stopped leaves the progress at 5000; only Ended sets it to 0.
        assertEquals(AudioProgress(5000), reducer(playing, SleepAction.UpdateSleepStatusAction(PlaybackState.Stopped)).audioProgress)
        assertEquals(AudioProgress(0), reducer(playing, SleepAction.UpdateSleepStatusAction(PlaybackState.Ended)).audioProgress)

        assertEquals(7, reducer(SleepState(), SleepAction.SleepScreenOpened(7)).deeplinkStoryId)
        // Zero is not positive, so no deep-link id is stored.
        assertNull(reducer(SleepState(), SleepAction.SleepScreenOpened(0)).deeplinkStoryId)
        assertNull(reducer(SleepState(deeplinkStoryId = 7), SleepAction.ClearSleepAction).deeplinkStoryId)
    }

    /**
     * Only the id varies; every other field is a fixed placeholder.
     */
    private fun sleepOf(id: Int) = Sleep(id, false, "image", "audio", "title", "description", 60.0, 1)
}
