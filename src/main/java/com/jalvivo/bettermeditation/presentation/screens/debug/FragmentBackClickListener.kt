package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.SyncAction3
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 0 expects DebugPanelFragment (the Intercom and personal-data branches are not in this build).
 * Any other pairing throws on click.
 */
internal class FragmentBackClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (fragment as DebugPanelFragment).viewModel.stateMachine.dispatch(SyncAction3)
        }
    }
}
