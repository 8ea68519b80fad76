package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.AnalyticsNoopEffect
import app.redux.action.ScreenShownAction
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ActiveSubscriptionDialogFragment
import com.onetrust.otpublishers.headless.UI.fragment.g1_2

/**
 * Each branch casts fragment to one type, so actionType must match the fragment's class or the
 * click throws.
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
            else -> (fragment as g1_2).o()
        }
    }
}
