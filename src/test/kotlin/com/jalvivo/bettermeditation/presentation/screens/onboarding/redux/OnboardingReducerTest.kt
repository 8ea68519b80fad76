/*
 * Tests OnboardingReducer as a function of state and action. Goals are a multi-selection: toggling
 * an item appends it or removes it, and order is kept. Experience is a single choice: the latest
 * toggle replaces it, and toggling the same item again clears it. A skip resets the state to the
 * defaults but keeps the loaded sale-screen config.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.redux

import app.redux.action.OnboardingAction
import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType
import com.jalvivo.bettermeditation.redux.core.state.OnboardingState
import onboarding.OnboardingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OnboardingReducerTest {
    private val reducer = OnboardingReducer(OnboardingState())
    /**
     * The two items differ in their first two arguments, so list equality shows which item a
     * selection holds.
     */
    private val calm = OnboardingItem(1, "calm", 0, 0)
    private val sleep = OnboardingItem(2, "sleep", 0, 0)

    @Test
    fun goalsToggleAndExperienceIsSingleChoice() {
        var state = reducer(OnboardingState(), OnboardingAction.ToggledSelectionItem(calm, SelectionType.GOALS))
        state = reducer(state, OnboardingAction.ToggledSelectionItem(sleep, SelectionType.GOALS))
        assertEquals(listOf(calm, sleep), state.userParams.goals)
        // Toggling `calm` again removes it and leaves `sleep` in place.
        state = reducer(state, OnboardingAction.ToggledSelectionItem(calm, SelectionType.GOALS))
        assertEquals(listOf(sleep), state.userParams.goals)

        state = reducer(state, OnboardingAction.ToggledSelectionItem(calm, SelectionType.EXPERIENCE))
        // Toggling `sleep` replaces the earlier `calm` rather than adding to it.
        state = reducer(state, OnboardingAction.ToggledSelectionItem(sleep, SelectionType.EXPERIENCE))
        assertEquals(sleep, state.userParams.experience)
        state = reducer(state, OnboardingAction.ToggledSelectionItem(sleep, SelectionType.EXPERIENCE))
        assertNull(state.userParams.experience)
    }

    @Test
    fun skipStartsOverButKeepsTheSaleConfig() {
        val loaded = reducer(OnboardingState(), OnboardingAction.SaleScreenConfigLoaded(DobivashkaConfig.Dobivashka1419))
        val chosen = reducer(loaded, OnboardingAction.ToggledSelectionItem(calm, SelectionType.GOALS))
        // The expected state is the default one with only `saleScreenConfig` set, so the goal
        // chosen on the line above must be cleared.
        assertEquals(OnboardingState(saleScreenConfig = DobivashkaConfig.Dobivashka1419), reducer(chosen, OnboardingAction.OnboardingSkipAction))
    }
}
