/*
 * Calls RainbowZenReducer as a function: the string HIGH becomes RainbowZenLevelOfMagic.HIGH, and
 * MagicLevelStarted returns a state equal to the one given.
 */
package com.jalvivo.bettermeditation.rainbowzen.redux

import app.redux.action.MagicLevelEvent
import com.jalvivo.bettermeditation.redux.core.state.RainbowZenLevelOfMagic
import com.jalvivo.bettermeditation.redux.core.state.RainbowZenState
import org.junit.Assert.assertEquals
import org.junit.Test

class RainbowZenReducerTest {

    @Test
    fun aChosenLevelOfMagicBecomesTheStateAndOtherEventsLeaveIt() {
        val high = RainbowZenReducer(RainbowZenState(), MagicLevelEvent.OnNewLevelOfMagic("HIGH"))
        assertEquals(RainbowZenLevelOfMagic.HIGH, high.levelOfMagic)
        // Equality is checked, not identity.
        assertEquals(high, RainbowZenReducer(high, MagicLevelEvent.MagicLevelStarted))
    }
}
