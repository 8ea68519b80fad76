/*
 * Shows the voice prompt choices in a bottom sheet that opens fully expanded and renders the view
 * model's state through Compose. Creating the view dispatches VoicePromptsOpened. Picking an
 * option dispatches VoicePromptsOptionSelected with its id and then dismisses the sheet. Any other
 * dismissal dispatches VoicePromptsDismissed. The sendDismissEvent flag, set in optionSelected and
 * read in onDismiss, keeps a selection from also being reported as a dismissal.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.redux.action.BreathingAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class VoicePromptsBottomSheet : VoicePromptsBottomSheetBase() {

    private val viewModel: VoicePromptsViewModel by viewModels()

    // Cleared once an option is picked, so the following dismissal is not reported separately.
    private var sendDismissEvent: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view lifecycle, so collection stops when the view is destroyed,
        // even if the fragment lives on.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent {
            val promptState = viewModel.uiState.collectAsState()
            VoicePromptsScreen(
                state = promptState,
                closeClicked = this@VoicePromptsBottomSheet::dismiss,
                optionSelected = this@VoicePromptsBottomSheet::optionSelected
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (sendDismissEvent) viewModel.stateMachine.dispatch(BreathingAction.VoicePromptsDismissed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.stateMachine.dispatch(BreathingAction.VoicePromptsOpened)
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = super.onCreateDialog(savedInstanceState).apply {
        (this as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With the collapsed state skipped, dragging the sheet down hides it rather than
            // leaving it half open.
            behavior.skipCollapsed = true
        }
    }

    private fun optionSelected(
        item: Option
    ) {
        viewModel.stateMachine.dispatch(BreathingAction.VoicePromptsOptionSelected(optionId = item.id))
        // This must be cleared before dismiss runs, because onDismiss reads it.
        sendDismissEvent = false
        // Posting lets the dismissal run after the current click is handled; if the view is
        // already gone, nothing is dismissed.
        view?.post { dismiss() }
    }
}
