/*
 * Checks how a TrackingSystemState maps to a privacy-choices view state: every Category Disabled
 * gives OptedOut, and anything else gives Initial. The mapper and the test share one
 * ActionDispatcher, so whatever each state's button dispatches is recorded.
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices

import action.ActionDispatcher
import app.redux.action.PlayerCommand
import com.jalvivo.bettermeditation.redux.core.state.Category
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystemState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PrivacyChoicesViewStateMapperTest {
    private val dispatcher = ActionDispatcher()
    private val mapper = PrivacyChoicesViewStateMapper(dispatcher)

    @Test
    fun onlyEveryCategoryDisabledIsOptedOutAndTheButtonOptsBackIn() {
        // Subscribed before either button runs, so both dispatches are caught in order:
        // PauseCommand from OptedOut, then StopCommand from Initial.
        val dispatched = dispatcher.actions.test()
        val allDisabled = Category.values().associateWith { Status.Disabled }
        val optedOut = mapper.mapToViewState(TrackingSystemState(allDisabled))
        assertTrue(optedOut is PrivacyChoicesViewState.OptedOut)
        optedOut.action.action()
        val oneEnabled = mapper.mapToViewState(TrackingSystemState(allDisabled + (Category.Targeting to Status.Enabled)))
        assertTrue(oneEnabled is PrivacyChoicesViewState.Initial)
        oneEnabled.action.action()
        // Dropping the Targeting key also yields Initial, because an absent category does not
        // count as disabled.
        assertTrue(mapper.mapToViewState(TrackingSystemState(allDisabled - Category.Targeting)) is PrivacyChoicesViewState.Initial)
        assertEquals(listOf(PlayerCommand.PauseCommand, PlayerCommand.StopCommand), dispatched.values())
    }
}
