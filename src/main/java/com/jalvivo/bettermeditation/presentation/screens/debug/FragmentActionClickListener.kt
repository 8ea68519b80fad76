package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.AnalyticsNoopEffect
import app.redux.action.ScreenShownAction
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ActiveSubscriptionDialogFragment

/**
 * Each branch casts fragment to one type, so actionType must match the fragment's class or the
 * click throws. (The OneTrust UI branch, shrunk `g1_2`, is in no file.)
 */
internal class FragmentActionClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (fragment as DebugPanelFragment).viewModel.stateMachine.dispatch(ScreenShownAction)
            // Type 1 closes the dialog before dispatching the effect.
            1 -> with(fragment as ActiveSubscriptionDialogFragment) {
                dismiss()
                viewModel.stateMachine.dispatch(AnalyticsNoopEffect)
            }
        }
    }
}
