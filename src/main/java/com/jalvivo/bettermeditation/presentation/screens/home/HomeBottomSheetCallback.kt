/*
 * Turns the bottom sheet's state changes into player actions on the sheet's own view model and
 * hands the slide offset to the activity's mini player. Expanding resumes and pins the mini player
 * progress at 1, collapsing dispatches PlayAction and hiding stops the player; dragging and
 * settling dispatch nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import app.redux.action.PlayerAction
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.HomeActivityBinding

internal class HomeBottomSheetCallback(
    private val binding: HomeActivityBinding,
    private val activity: HomeActivity
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(view: View, i: Int) {
        when (i) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding.bottomSheet.viewModel.stateMachine.dispatch(PlayerAction.ResumeAction)
                activity.setMiniPlayerProgress(1F)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                binding.bottomSheet.viewModel.stateMachine.dispatch(PlayerAction.PlayAction)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                binding.bottomSheet.viewModel.stateMachine.dispatch(PlayerAction.StopPlayerAction)
            }
        }
    }

    /**
     * The offset is passed on unchanged: 0 collapsed, 1 expanded, and below 0 when sliding toward
     * hidden.
     */
    override fun onSlide(view: View, f: Float) = activity.setMiniPlayerProgress(f)
}
