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

    // The store as the app component builds it for MeditationApp: one store for the process, and
    // an action dispatched through it reaches the reducers.
    @Test
    fun appComponentsStoreReducesDispatchedActions() {
        val component = AppComponentImpl(AppModule(RuntimeEnvironment.getApplication()))
        val store = component.applicationStateMachineProvider.get()
        assertTrue(store === component.applicationStateMachineProvider.get())
        val states = store.startStateMachine().test()
        assertFalse((states.values().last() as ApplicationState).navigationState.isLaunched)
        store.dispatch(DeepLinkAction.DeepLinkReset)
        assertTrue((states.values().last() as ApplicationState).navigationState.isLaunched)
    }
}
