/*
 * Picks one behaviour per click by action code. Code 0 opens a product picker on the purchases
 * debug panel and passes the chosen SkuItem to selectPurchaseItem. Code 1 forwards to the
 * subscription pushing screen's view model. Any other code dispatches ResetNotificationTimeFailed
 * to the log-in dialog's state machine and then calls p. Each branch casts the fragment, so the
 * code and the fragment type must agree.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import android.view.View
import androidx.fragment.app.Fragment
import settings.SettingsAction
import com.jalvivo.bettermeditation.presentation.screens.debug.picker.showSelectionDialog
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.SubscriptionPushingFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogInDialog

class DebugActionClickListener(
    private val fragment: Fragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> with(fragment as PurchasesDebugPanelFragment) {
                showSelectionDialog(
                    "Choose product by id",
                    viewModel.skuItems,
                    this::selectPurchaseItem
                )
            }
            1 -> (fragment as SubscriptionPushingFragment).viewModel.onPushingButtonClicked()
            else -> (fragment as ConfirmLogInDialog).apply {
                viewModel.stateMachine.dispatch(SettingsAction.ResetNotificationTimeFailed)
                p(false, false)
            }
        }
    }
}
