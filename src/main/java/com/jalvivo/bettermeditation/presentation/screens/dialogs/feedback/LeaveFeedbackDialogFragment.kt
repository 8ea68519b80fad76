/*
 * Feedback prompt dialog that registers itself as the presenter's view, picks a flow from the
 * navigation argument's source, routes the presenter's router to that flow and then wires its
 * three buttons. The close and negative buttons both use FeedbackOptionClickListener and differ
 * only in the value passed, 0 versus 1. The positive button uses BackClickListener. Clearing
 * presenter.view in onDestroyView, before the base teardown, stops the presenter from holding the
 * destroyed fragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.dialogs.feedback

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.breathing.screen.practice.BackClickListener
import com.jalvivo.bettermeditation.databinding.LeaveFeedbackDialogBinding
import com.jalvivo.bettermeditation.presentation.base.BaseViewBindingFragment
import com.jalvivo.bettermeditation.presentation.screens.dialogs.DialogFlowSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LeaveFeedbackDialogFragment :
    BaseViewBindingFragment<LeaveFeedbackDialogBinding>(
        inflater = LeaveFeedbackDialogBinding::inflate
    ),
    leavefeedback.LeaveFeedbackView {

    private val args: LeaveFeedbackDialogFragmentArgs by navArgs()

    @Inject
    lateinit var presenter: LeaveFeedbackPresenter

    override fun onDestroyView() {
        presenter.view = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.view = this

        // This is an exhaustive when expression, so a new DialogFlowSource constant must be given
        // a flow here before the code compiles.
        val flow = when (args.source) {
            DialogFlowSource.SETTINGS -> settingsflow.SettingsFlow.flow
            DialogFlowSource.JOURNEYS -> journeysflow.JourneysFlow.flow
            DialogFlowSource.BREATH -> breathflow.BreathFlow.flow
        }
        presenter.flowSelector.router.route(flow)

        binding!!.ivCloseDialog.setOnClickListener(
            FeedbackOptionClickListener(
                this,
                DEFAULT_VALUE
            )
        )
        binding!!.tvPositiveBtn.setOnClickListener(BackClickListener(this))
        binding!!.tvNegativeBtn.setOnClickListener(
            FeedbackOptionClickListener(
                this,
                1
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
