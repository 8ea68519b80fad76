/*
 * Turns magic-level events into Rainbow Zen state; the object also implements the (state, event)
 * function type, so it can be passed anywhere a reducer function is expected.
 */
package com.jalvivo.bettermeditation.rainbowzen.redux

import app.redux.action.MagicLevelEvent
import com.jalvivo.bettermeditation.redux.core.state.RainbowZenLevelOfMagic
import com.jalvivo.bettermeditation.redux.core.state.RainbowZenState

object RainbowZenReducer : (RainbowZenState, MagicLevelEvent) -> RainbowZenState {
    /**
     * Only OnNewLevelOfMagic changes state; every other event returns the same state instance
     * unchanged.
     */
    fun reduce(zenState: RainbowZenState, zenActions: MagicLevelEvent): RainbowZenState =
        when (zenActions) {
            is MagicLevelEvent.OnNewLevelOfMagic -> {
                // The event carries the level in raw form, so it is converted through
                // RainbowZenLevelOfMagic.valueOf before the state is updated.
                val levelOfMagic = RainbowZenLevelOfMagic.valueOf(zenActions.levelOfMagic)
                zenState.updateLevelOfMagic(levelOfMagic)
            }
            else -> zenState
        }

    override fun invoke(zenState: RainbowZenState, zenActions: MagicLevelEvent): RainbowZenState =
        reduce(zenState, zenActions)

    /**
     * Ignores the receiver and builds a new state from the level alone, so any other constructor
     * parameters take their defaults.
     */
    private fun RainbowZenState.updateLevelOfMagic(levelOfMagic: RainbowZenLevelOfMagic) =
        RainbowZenState(levelOfMagic = levelOfMagic)

}
