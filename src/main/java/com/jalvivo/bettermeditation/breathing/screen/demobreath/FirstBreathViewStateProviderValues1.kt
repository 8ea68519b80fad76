/*
 * Turns a time into an OnStartClicked action whose first argument is always 1.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath

import app.redux.action.Action
import app.redux.action.OnStartClicked

internal object FirstBreathViewStateProviderValues1 : (Int) -> Action {
    override fun invoke(time: Int) = OnStartClicked(1, time)
}
