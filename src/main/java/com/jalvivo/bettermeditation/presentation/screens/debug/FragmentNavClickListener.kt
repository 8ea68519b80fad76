package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.OnboardingAction
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.goals.OnboardingItemsFragment

/**
 * 0 backs out of the debug panel, 1 finishes onboarding (the Intercom branch is not in this
 * build). Casts must match.
 */
internal class FragmentNavClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (fragment as DebugPanelFragment).requireActivity().onBackPressed()
            1 -> (fragment as OnboardingItemsFragment).viewModel.stateMachine.dispatch(OnboardingAction.OnboardingDoneAction)
        }
    }
}
