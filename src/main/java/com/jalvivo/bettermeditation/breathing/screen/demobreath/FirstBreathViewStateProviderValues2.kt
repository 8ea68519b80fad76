/*
 * Turns an Int position into a CurrentChange action carrying that same position.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath

import app.redux.action.Action
import app.redux.action.CurrentChange

internal object FirstBreathViewStateProviderValues2 : (Int) -> Action {
    override fun invoke(position: Int) = CurrentChange(position)
}
