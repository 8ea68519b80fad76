/*
 * On click, code 0 opens a picker over the view model's subscription sources and hands the chosen
 * SubscriptionSource to selectSaleScreen. Any other code dispatches LoadingMeditationsFailed to
 * the log-in dialog's state machine and calls p. Each branch casts the fragment, so the code and
 * the fragment type must agree.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import android.view.View
import androidx.fragment.app.Fragment
import settings.SettingsAction
import com.jalvivo.bettermeditation.presentation.screens.debug.picker.showSelectionDialog
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogInDialog

class DebugSaleClickListener(
    private val fragment: Fragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> with(fragment as PurchasesDebugPanelFragment) {
                showSelectionDialog(
                    "Choose subscription source",
                    viewModel.subscriptionSources,
                    this::selectSaleScreen
                )
            }
            else -> (fragment as ConfirmLogInDialog).apply {
                viewModel.stateMachine.dispatch(SettingsAction.LoadingMeditationsFailed)
                p(false, false)
            }
        }
    }
}
