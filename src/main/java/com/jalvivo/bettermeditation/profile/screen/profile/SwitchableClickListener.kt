/*
 * Click listener chosen by kind: 0 dispatches PlayerEvent.OnTrackResumed through a
 * ProfileFragment, and any other value clears a ClearableTextField. target must match kind, or the
 * cast throws.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import android.view.View
import app.redux.action.PlayerEvent
import components.ClearableTextField

class SwitchableClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as ProfileFragment).viewModel
                    .stateMachine.dispatch(PlayerEvent.OnTrackResumed)
            }
            else -> {
                (target as ClearableTextField).apply {
                    // When editText is null nothing happens, and onTextCleared is not called.
                    editText?.let {
                        it.text?.clear()
                        onTextCleared()
                    }
                }
            }
        }
    }
}
