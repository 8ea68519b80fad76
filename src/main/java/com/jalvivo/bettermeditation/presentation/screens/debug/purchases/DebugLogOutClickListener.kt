/*
 * Runs one of two behaviours per click, chosen by action. Code 0 executes the purchases debug view
 * model's restore use case with the default observer. Any other code dispatches OnTrackPaused to
 * the log-out dialog's state machine and calls p. The fragment must be the type its branch casts
 * to.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import android.view.View
import androidx.fragment.app.Fragment
import settings.SettingsAction
import com.jalvivo.bettermeditation.domain.core.interactor.base.executeWithDefaultObserver
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogOutDialog

class DebugLogOutClickListener(
    private val fragment: Fragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> with(fragment as PurchasesDebugPanelFragment) {
                viewModel.consumeProductsUseCase.executeWithDefaultObserver()
            }
            else -> (fragment as ConfirmLogOutDialog).apply {
                viewModel.stateMachine.dispatch(SettingsAction.OnTrackPaused)
                p(false, false)
            }
        }
    }
}
