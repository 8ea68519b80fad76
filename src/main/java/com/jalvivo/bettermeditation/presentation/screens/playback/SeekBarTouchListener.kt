/*
 * Turns a finished drag on sbProgress into one seek. The bar is marked selected while touched, and
 * on release its progress is dispatched as SeekToPositionAction before the selection clears, so
 * positions passed mid-drag dispatch nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import app.redux.action.PlayerAction
import android.widget.SeekBar
import com.jalvivo.bettermeditation.appcore.utils.view.SeekBarChangeAdapter
import app.ui.binding.PlaybackBinding

class SeekBarTouchListener(
    private val view: ExpandablePlaybackView,
    private val binding: PlaybackBinding
) : SeekBarChangeAdapter() {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        binding.sbProgress.isSelected = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        view.viewModel.stateMachine.dispatch(PlayerAction.SeekToPositionAction(binding.sbProgress.progress))
        binding.sbProgress.isSelected = false
    }
}
