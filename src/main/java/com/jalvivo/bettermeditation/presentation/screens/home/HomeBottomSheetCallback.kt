package com.jalvivo.bettermeditation.presentation.screens.home

import app.redux.action.PlayerAction
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.MainScreenBinding

class HomeBottomSheetCallback(
    private val binding: MainScreenBinding,
    private val activity: HomeActivity
) : BottomSheetBehavior.c_2() {
    /**
     * Expanded resumes playback and pins mini player progress at 1. Collapsed plays, and hidden
     * stops the player. Other states dispatch nothing.
     */
    override fun c(i: Int, view: View) {
        when (i) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding.playbackView.viewModel.stateMachine.dispatch(PlayerAction.ResumeAction)
                activity.setMiniPlayerProgress(1F)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                binding.playbackView.viewModel.stateMachine.dispatch(PlayerAction.PlayAction)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                binding.playbackView.viewModel.stateMachine.dispatch(PlayerAction.StopPlayerAction)
            }
        }
    }

    /**
     * The slide offset goes unchanged to the mini player progress.
     */
    override fun b(view: View, f: Float) = activity.setMiniPlayerProgress(f)
}
