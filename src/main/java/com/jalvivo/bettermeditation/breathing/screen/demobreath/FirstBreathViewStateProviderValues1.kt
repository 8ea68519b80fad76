package com.jalvivo.bettermeditation.breathing.screen.demobreath

import app.redux.action.Action
import app.redux.action.StartClickedAction

internal object FirstBreathViewStateProviderValues1 : (Int) -> Action {
    /**
     * The first argument is always 1; only the time varies.
     */
    override fun invoke(time: Int) = StartClickedAction(1, time)
}
