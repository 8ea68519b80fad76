/*
 * Builds application states from sleep and sound audio states, feeds them to the music view state
 * mapper and checks the result. One ActionDispatcher is shared by both mappers, so each click
 * handler can be checked by the action it dispatches. Props are checked for order, lock flag and
 * formatted time.
 */
package com.jalvivo.bettermeditation.sleep.mapper

import action.ActionDispatcher
import app.content2.Sleep
import app.content2.Sound
import app.redux.action.SleepAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import errors.NetworkErrorMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sleep2.MusicViewState
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class SleepMusicViewStateMapperTest {
    private val dispatcher = ActionDispatcher()
    private val mapper = SleepMusicViewStateMapper(
        NetworkErrorMapper(),
        dispatcher,
        SleepAudioPropsMapper(ResourceStrings(RuntimeEnvironment.getApplication()), dispatcher)
    )

    /**
     * Only the two audio lists differ between states; every other part of ApplicationState keeps
     * its defaults.
     */
    private fun stateOf(sleeps: SleepState.SleepsAudioState, sounds: SleepState.SoundsAudioState) =
        ApplicationState(sleepState = SleepState(sleepsAudioState = sleeps, soundsAudioState = sounds))

    @Test
    fun freeMusicComesFirstAndIsOpenWhilePaidMusicIsLockedForAGuest() {
        // The second argument marks the item as paid. The paid sound is locked and the free sleep
        // is not, and the free sleep is listed first even though both share the same last
        // argument.
        val paidSound = Sound(1, true, "i", "a", "Rain", "d", 600.0, 1)
        val freeSleep = Sleep(2, false, "i", "a", "Night", "d", 599.6, 1)

        val state = mapper.mapState(
            stateOf(SleepState.SleepsAudioState.Loaded(listOf(freeSleep)), SleepState.SoundsAudioState.Loaded(listOf(paidSound)))
        ) as MusicViewState.Content

        assertEquals(listOf(2, 1), state.props.map { it.id })
        assertEquals(listOf(false, true), state.props.map { it.locked })
        // 599.6 seconds is shown as 10:00, so the time is rounded up to the next second and does
        // not drop to 9:59.
        assertEquals("10:00", state.props.first().remainingTime)

        // Subscribed before the click, so the dispatched action is seen.
        val taps = dispatcher.actions.test()
        state.props.first().onClick.action()
        taps.assertValue(SleepAction.TapOnSleepAction(2))
    }

    @Test
    fun musicWaitsForBothListsAndFailsOnlyWhenBothFail() {
        val loaded = SleepState.SleepsAudioState.Loaded(emptyList<Sleep>())
        // One list loaded and the other still Idle gives Loading, since the lists are shown only
        // once both have arrived.
        assertEquals(MusicViewState.Loading, mapper.mapState(stateOf(loaded, SleepState.SoundsAudioState.Idle)))

        val error = mapper.mapState(
            stateOf(SleepState.SleepsAudioState.Error(UnknownHostException()), SleepState.SoundsAudioState.Error(IllegalStateException()))
        ) as MusicViewState.Error
        // NETWORK is expected although only the sleeps error is an UnknownHostException.
        assertEquals(ErrorType.NETWORK, error.type)

        val retries = dispatcher.actions.test()
        error.retryClick.action()
        // Retry is expected to dispatch StopSleepAction.
        retries.assertValue(SleepAction.StopSleepAction)
    }
}
