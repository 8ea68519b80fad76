/*
 * Shows the playback timer screen in a Compose-based bottom sheet. It reads state from
 * PlaybackTimerViewModel and dismisses itself when close is clicked. Each time its view is
 * created, it dispatches StopTimerAction to the view model's state machine. The dialog opens fully
 * expanded.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.redux.action.PlayerAction.StopTimerAction

class PlaybackTimerBottomSheet : PlaybackTimerBaseBottomSheet() {

    private val viewModel: PlaybackTimerViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposing with the view lifecycle ties the composition to the fragment's view rather
            // than to the fragment, so it is rebuilt whenever the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val state = viewModel.state.collectAsState()
                PlayBackTimerScreen(
                    state = state,
                    closeClicked = ::dismiss,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including recreation after configuration changes, so
        // StopTimerAction can be dispatched more than once per sheet.
        viewModel.stateMachine.dispatch(StopTimerAction)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to return a BottomSheetDialog; any other dialog type
        // throws ClassCastException.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.let { bs ->
                bs.setState(BottomSheetBehavior.STATE_EXPANDED)
                bs.isGestureInsetBottomIgnored = true
            }
        }
    }
}
