package com.jalvivo.bettermeditation.profile.screen.feedback.feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.navArgs
import app.redux.action.FeedbackAction
import com.jalvivo.bettermeditation.plan.screen.chat.ChatMultiActionClickListener
import com.jalvivo.bettermeditation.profile.databinding.LeaveFeedbackDialogBinding
import javax.inject.Inject
import viewmodel.ViewModelFactory

internal class LeaveFeedbackDialogFragment :
    HiltBaseFeedbackFragment<LeaveFeedbackDialogBinding>(LeaveFeedbackDialogBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: er.a_2<LeaveFeedbackViewModel>

    /**
     * Scoped to the activity, so every fragment of that activity using activityViewModels shares
     * this instance and its state machine.
     */
    private val vm: LeaveFeedbackViewModel by activityViewModels { ViewModelFactory(viewModelProvider) }
    private val navArgs: LeaveFeedbackDialogFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is created, including after recreation, so the opened action can
        // be dispatched more than once for one dialog.
        vm.stateMachine.dispatch(FeedbackAction.LeaveFeedbackDialogOpened(navArgs.source))

        viewBinding.apply {
            tvPositiveBtn.setOnClickListener {
                vm.stateMachine.dispatch(FeedbackAction.RateAppTap(navArgs.source))
            }

            tvNegativeBtn.setOnClickListener(ChatMultiActionClickListener(this@LeaveFeedbackDialogFragment, 1))

            ivCloseDialog.setOnClickListener {
                vm.stateMachine.dispatch(FeedbackAction.LeaveFeedbackCloseTap(navArgs.source))
            }
        }
    }
}
