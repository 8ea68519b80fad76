/*
 * Checks that Robolectric's application is the manifest's MeditationApp, and that its state
 * machine, once started, reduces dispatched actions into new ApplicationState values.
 */
package com.jalvivo.bettermeditation

import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeditationAppTest {

    // The manifest's application starts with its component and its store: an action dispatched
    // through the store reaches the reducers.
    @Test
    fun appStartsWithTheStoreThatReducesDispatchedActions() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        // Subscribing starts the machine, and the test observer collects every state it emits.
        val states = app.applicationStateMachine.startStateMachine().test()
        app.applicationStateMachine.dispatch(DeepLinkAction.DeepLinkReset)
        // DeepLinkReset sets isLaunched and DeepLinkClear unsets it, so a change in each direction
        // shows the reducers ran.
        assertTrue((states.values().last() as ApplicationState).navigationState.isLaunched)
        app.applicationStateMachine.dispatch(DeepLinkAction.DeepLinkClear)
        assertFalse((states.values().last() as ApplicationState).navigationState.isLaunched)
    }
}
