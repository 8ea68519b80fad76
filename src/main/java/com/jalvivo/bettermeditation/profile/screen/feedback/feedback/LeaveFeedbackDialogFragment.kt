/*
 * Shows a feedback dialog that turns its opening and its three button taps into FeedbackAction
 * dispatches on the view model's stateMachine. Every action carries the source taken from the
 * navigation arguments.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.redux.action.FeedbackAction
import com.jalvivo.bettermeditation.profile.databinding.LeaveFeedbackDialogBinding
import javax.inject.Inject
import viewmodel.ViewModelFactory

class LeaveFeedbackDialogFragment :
    HiltBaseFeedbackFragment<LeaveFeedbackDialogBinding>(LeaveFeedbackDialogBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<LeaveFeedbackViewModel>

    /**
     * Activity-scoped, so fragments of the same activity that request this view model share one
     * stateMachine.
     */
    private val vm: LeaveFeedbackViewModel by activityViewModels { ViewModelFactory(viewModelProvider) }
    private val navArgs: LeaveFeedbackDialogFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a recreated view dispatches this opened action again.
        vm.stateMachine.dispatch(FeedbackAction.LeaveFeedbackDialogOpened(navArgs.source))

        binding.apply {
            tvPositiveBtn.setOnClickListener {
                vm.stateMachine.dispatch(FeedbackAction.RateAppTap(navArgs.source))
            }

            tvNegativeBtn.setOnClickListener { vm.stateMachine.dispatch(FeedbackAction.LeaveFeedbackTap(navArgs.source)) }

            ivCloseDialog.setOnClickListener {
                vm.stateMachine.dispatch(FeedbackAction.LeaveFeedbackCloseTap(navArgs.source))
            }
        }
    }
}
