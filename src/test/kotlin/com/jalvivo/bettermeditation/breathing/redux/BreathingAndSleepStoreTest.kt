/*
 * Builds the app's real DI component and state machine, then checks that one breathing action and
 * one sleep action both show up in the emitted ApplicationState.
 */
package com.jalvivo.bettermeditation.breathing.redux

import app.redux.action.BreathingAction
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.AppModule
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BreathingAndSleepStoreTest {

    // The app's store hands breathing and sleep actions to their reducers.
    @Test
    fun theAppStoreReducesBreathingAndSleepActions() {
        val store = AppComponentImpl(AppModule(RuntimeEnvironment.getApplication())).applicationStateMachineProvider.get()
        // test() records every emitted state; the assertions read the last one straight after
        // dispatching, with no waiting in between.
        val states = store.startStateMachine().test()

        store.dispatch(BreathingAction.ToggleMuteSound)
        store.dispatch(SleepAction.SleepScreenOpened(12))

        val state = states.values().last() as ApplicationState
        assertTrue(state.breathingState.muteSound)
        // SleepScreenOpened(12) stores 12 as the deep-link story id.
        assertEquals(12, state.sleepState.deeplinkStoryId)
    }
}
