/*
 * Ties the progress seek bar to the playback wave animation speed and to media session seeking,
 * storing the last progress and timestamp on the fragment between callbacks.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import android.widget.SeekBar
import com.jalvivo.bettermeditation.databinding.JourneyPlaybackFragmentBinding
import com.jalvivo.bettermeditation.appcore.utils.view.SeekBarChangeAdapter
import breathing.PlayerState

class ProgressSeekListener(private val fragment: JourneyPlaybackFragment, private val binding: JourneyPlaybackFragmentBinding) : SeekBarChangeAdapter() {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val currentTimestamp = System.currentTimeMillis()
        val durationPerState = currentTimestamp - fragment.lastTimestamp

        if (fromUser) {
            // Only user drags that arrive within debounceMillis of the last callback set the
            // speed; programmatic changes reset it to 1.
            if (durationPerState < fragment.debounceMillis) {
                // Animation speed follows how fast the user drags, clamped to +/-25
                val currentStateDurationMs = System.currentTimeMillis() - fragment.lastTimestamp
                val percentPerMs = 100f / currentStateDurationMs
                val accelerationCoef = 25f
                // Example: moving from 40 to 45 within 20 ms gives 100/20 = 5 per ms, times 5 =
                // 25, right at the cap; a zero change leaves the speed untouched.
                var percent = (progress - fragment.seekProgress) * percentPerMs
                if (percent != 0f) {
                    if (percent > accelerationCoef) percent = accelerationCoef
                    if (percent < -accelerationCoef) percent = -accelerationCoef
                    binding.lvPlaybackWave.speed = percent
                }
            }
        } else {
            binding.lvPlaybackWave.speed = 1f
        }

        fragment.seekProgress = progress
        fragment.lastTimestamp = System.currentTimeMillis()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.presenter.apply {
            val currentProgress = binding.sbProgress.progress
            // Seeking only happens on a connected session in an active state; the progress is
            // treated as a percent, so 50 of 600,000 ms seeks to 300,000 ms.
            if (mediaSessionConnection.isConnected() && mediaSessionConnection.getSessionState() is PlayerState.ActiveState) {
                mediaSessionConnection.seekTo((currentProgress.toDouble() / 100 * viewModel.durationMillis).toLong())
            }
            binding.lvPlaybackWave.speed = 1f
        }
    }
}
