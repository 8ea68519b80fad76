/*
 * On click, code 0 opens a picker over productNames, the simple class names of the state
 * overrides, and passes the chosen string to selectPurchaseState. Code 1 calls
 * onUpsellButtonClicked on the onboarding upsell fragment's view model. Any other code dispatches
 * LoadingMeditationsFailed to the log-in dialog's state machine and calls p. The fragment must be
 * the type its branch casts to.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import android.view.View
import androidx.fragment.app.Fragment
import settings.SettingsAction
import com.jalvivo.bettermeditation.presentation.screens.debug.picker.showSelectionDialog
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.OnboardingUpsellSubscriptionFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogInDialog

class DebugStateClickListener(
    private val fragment: Fragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> with(fragment as PurchasesDebugPanelFragment) {
                showSelectionDialog(
                    "Choose subscription state",
                    viewModel.productNames,
                    this::selectPurchaseState
                )
            }
            1 -> (fragment as OnboardingUpsellSubscriptionFragment).viewModel.onUpsellButtonClicked()
            else -> (fragment as ConfirmLogInDialog).apply {
                viewModel.stateMachine.dispatch(SettingsAction.LoadingMeditationsFailed)
                p(false, false)
            }
        }
    }
}
