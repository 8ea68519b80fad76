package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.OpenCacheDebug
import android.view.View
import androidx.fragment.app.Fragment

/**
 * As with the other listeners here, actionType must match the fragment's class or the cast throws.
 * Only 0 is here (the personal-data, OneTrust and Intercom branches are not in this build).
 */
internal class FragmentMultiClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (fragment as DebugPanelFragment).viewModel.stateMachine.dispatch(OpenCacheDebug)
        }
    }
}
