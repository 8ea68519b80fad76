/*
 * Applies a debug override chosen in the config spinner: the selected item is split into a key and
 * a value, written through the view model's config store, and then RemoteConfigLoading is
 * dispatched to its state machine. With no selection, nothing is written or dispatched.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.view.View
import com.jalvivo.bettermeditation.databinding.DebugFragmentBinding as DebugPanelBinding
import app.redux.action.RemoteConfigState

class ApplyDebugOverrideClickListener(
    val binding: DebugPanelBinding,
    val fragment: DebugPanelFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.spinnerConfig.selectedItem?.let {
            // Spinner items hold a key and a value separated by two spaces
            val itemValuesList = it.toString().split("  ")
            with(fragment.viewModel) {
                // If the item has no double space, first() and last() both return the whole text,
                // so the key and the value are the same.
                configOverrider.putString(key = itemValuesList.first(),
                    value = itemValuesList.last())
                stateMachine.dispatch(RemoteConfigState.RemoteConfigLoading)
            }
        }
    }
}
