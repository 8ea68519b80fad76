/*
 * Shows a dialog tied to the host activity's ManagePersonalDataViewModel and turns its lifecycle
 * and taps into state machine dispatches. Creating the view dispatches ReminderSaveEffect.
 * Cancelling and the close icon both dispatch ClearPlayerAction, while the OK button dispatches
 * AnalyticsNoopEffect.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.redux.action.AnalyticsNoopEffect
import com.jalvivo.bettermeditation.profile.databinding.ActiveSubscriptionDialogBinding
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel
import app.redux.action.ClearPlayerAction
import app.redux.action.ReminderSaveEffect
import viewmodel.ViewModelFactoryAdapter
import javax.inject.Inject
import javax.inject.Provider

class ActiveSubscriptionDialogFragment :
    HiltBaseActiveSubscriptionDialog<ActiveSubscriptionDialogBinding>(ActiveSubscriptionDialogBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<ManagePersonalDataViewModel>

    companion object {
        const val requestCode = 0
    }

    /**
     * Scoped to the activity and created lazily, so injection must be done before first access.
     */
    internal val viewModel: ManagePersonalDataViewModel by activityViewModels {
        ViewModelFactoryAdapter(viewModelProvider)
    }

    /**
     * Cancelling already closes the dialog, so only the action is dispatched here.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.stateMachine.dispatch(ClearPlayerAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is created, including after recreation.
        viewModel.stateMachine.dispatch(ReminderSaveEffect)

        binding.apply {
            // As MultiActionClickListener's and FragmentActionClickListener's dialog branches: the dialog closes, then the tap is dispatched.
            ivClose.setOnClickListener { dismiss(); viewModel.stateMachine.dispatch(ClearPlayerAction) }
            btnOk.setOnClickListener { dismiss(); viewModel.stateMachine.dispatch(AnalyticsNoopEffect) }
        }
    }
}
