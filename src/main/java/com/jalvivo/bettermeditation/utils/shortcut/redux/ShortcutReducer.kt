/*
 * UpdateShortcutAvailability returns a copy of the state with shortcutEnabled set to the action's
 * flag. Every other action returns the same state instance unchanged.
 */
package com.jalvivo.bettermeditation.utils.shortcut.redux

import app.redux.action.ShortcutAction
import com.jalvivo.bettermeditation.redux.core.state.ShortcutState

class ShortcutReducer : (ShortcutState, ShortcutAction) -> ShortcutState {
    override fun invoke(
        state: ShortcutState,
        action: ShortcutAction,
    ): ShortcutState = when (action) {
        is ShortcutAction.UpdateShortcutAvailability -> {
            state.copy(shortcutEnabled = action.enabled)
        }
        else -> {
            state
        }
    }
}
