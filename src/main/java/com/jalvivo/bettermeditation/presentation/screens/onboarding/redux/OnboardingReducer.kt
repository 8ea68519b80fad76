/*
 * Turns onboarding actions into a new OnboardingState by copying the previous state, never
 * changing it in place. Screen changes and loaded sale configs are stored as given. Selection
 * toggles add or remove one item in userParams. A skip resets to the initial state but keeps the
 * sale config, and any other action leaves the state as it was.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.redux

import app.redux.action.OnboardingAction
import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType
import com.jalvivo.bettermeditation.redux.core.state.OnboardingState

/**
 * The class implements the function type itself, so an instance can be used wherever a reducer of
 * this shape is expected; initialState is read only when handling a skip.
 */
class OnboardingReducer(
    @JvmField val initialState: OnboardingState
) : (OnboardingState, OnboardingAction) -> OnboardingState {

    override fun invoke(lastState: OnboardingState, action: OnboardingAction): OnboardingState {
        return when (action) {
            is OnboardingAction.ScreenOpened ->
                lastState.copy(currentScreen = action.screen)
            is OnboardingAction.ToggledSelectionItem -> lastState.copy(
                userParams = with(lastState.userParams) {
                    // Selection is checked by id, so an item counts as selected even when its
                    // other fields differ from the stored copy.
                    val isSelected = when (action.type) {
                        SelectionType.CONTENT -> content.any { it.id == action.item.id }
                        SelectionType.EXPERIENCE -> experience?.id == action.item.id
                        SelectionType.ACHIEVE -> achieve.any { it.id == action.item.id }
                        SelectionType.GOALS -> goals.any { it.id == action.item.id }
                    }
                    // EXPERIENCE holds at most one item, so picking the selected one clears it and
                    // any other item replaces it. The other types add or remove, e.g. goals [a, b]
                    // toggled with b gives [a], and toggled with c gives [a, b, c].
                    when (action.type) {
                        SelectionType.EXPERIENCE -> copy(
                            experience = if (isSelected) null else action.item
                        )
                        SelectionType.GOALS -> copy(
                            goals = if (isSelected) goals - action.item else goals + action.item
                        )
                        SelectionType.CONTENT -> copy(
                            content = if (isSelected) content - action.item else content + action.item
                        )
                        SelectionType.ACHIEVE -> copy(
                            achieve = if (isSelected) achieve - action.item else achieve + action.item
                        )
                    }
                }
            )
            is OnboardingAction.SaleScreenConfigLoaded ->
                lastState.copy(saleScreenConfig = action.screenConfig)
            // Starts over but keeps the already loaded sale screen config
            is OnboardingAction.OnboardingSkipAction ->
                initialState.copy(saleScreenConfig = lastState.saleScreenConfig)
            else -> lastState
        }
    }
}
