/*
 * Sets the speed of the playback wave animation from seek bar movement, and seeks the media
 * session when the user lets go. While the user drags, the wave speed follows how fast the thumb
 * moves, measured against the last position and time stored on the fragment. Changes not made by
 * the user, and releasing the bar, reset the speed to 1.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import android.widget.SeekBar
import databinding.MomentPlaybackFragmentBinding
import com.jalvivo.bettermeditation.appcore.utils.view.SeekBarChangeAdapter
import breathing.PlayerState

class SeekBarChangeListener(
    private val fragment: MomentPlaybackFragment,
    private val binding: MomentPlaybackFragmentBinding
) : SeekBarChangeAdapter() {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        val now = System.currentTimeMillis()
        // update is true only when the previous change came within the fragment's update interval.
        // A slow or first move therefore keeps the current speed.
        val update = now - fragment.lastPosition < fragment.updateIntervalMs

        if (!fromUser) {
            binding.lvPlaybackWave.speed = 1f
        }
        if (fromUser && update) {
            // Speed is the progress change per 100 ms, clamped to ±25. For example, moving 10
            // points in 20 ms gives 100/20*10 = 50, which is clamped to 25.
            val speed = (100f / (System.currentTimeMillis() - fragment.lastPosition) *
                    (progress - fragment.pendingPosition)).let {
                when {
                    it > 25 -> 25f
                    it < -25 -> -25f
                    else -> it
                }
            }
            // A move with no change in progress leaves the previous speed in place.
            if (speed != 0f) {
                binding.lvPlaybackWave.speed = speed
            }
        }

        // Stored on every change, by the user or not, so the next call measures from this point.
        fragment.pendingPosition = progress
        fragment.lastPosition = System.currentTimeMillis()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val position = binding.sbProgress.progress
        val presenter = fragment.presenter
        val mediaSessionConnection = presenter.mediaSessionConnection

        // A seek happens only with a connected session in an active state. Otherwise releasing the
        // bar just resets the wave.
        if (
            mediaSessionConnection.isConnected() &&
            (mediaSessionConnection.getSessionState() is PlayerState.ActiveState)
        ) {
            // The position is treated as a percentage: position 40 on a 300,000 ms moment seeks to
            // 120,000 ms.
            presenter.mediaSessionConnection.seekTo(
                (position.toDouble() / 100 * presenter.viewModel.durationMillis).toLong()
            )
        }

        binding.lvPlaybackWave.speed = 1f
    }
}
