/*
 * Shows and places, or hides, the floating play button on the sounds screen each time window
 * insets are applied. When the Content state asks for the button, it fades in and its bottom
 * margin is set to the peek height, doubled while the player is visible, plus the bottom inset.
 * Otherwise it fades out. The other three margins are left as they are.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import app.ui.binding.SoundsListFragmentBinding
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import dev.chrisbanes.insetter.ViewState as InitialState
import dev.chrisbanes.insetter.OnApplyInsetsListener as InsetsListener

class SoundsInsetsListener(
    val state: SoundsViewState,
    val binding: SoundsListFragmentBinding,
    val fragment: SoundsListFragment
) : InsetsListener {

    override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: InitialState) {
        val systemBarInsetBottom: Int = insets.getInsets(2).bottom
        // Only a Content state may be passed in; an Empty or Error state would fail this cast.
        val content = state as SoundsViewState.Content
        if (content.needShowPlay) {
            binding.playBtn.fadeIn()
            val peekHeight = fragment
                .requireContext().resources.getDimensionPixelSize(R.dimen.peek_height)
            val playBtn = binding.playBtn
            // For example, a peek height of 56 px with the player visible and a 48 px inset gives
            // 56 * 2 + 48 = 160.
            val newBottomMargin =
                peekHeight * (if (content.isPlayerVisible) 2 else 1) + systemBarInsetBottom
            // The other margins are read back from the button so that only the bottom one changes.
            val leftMargin = playBtn.marginLeft
            val topMargin = playBtn.marginTop
            val rightMargin = playBtn.marginRight
            // Skip the layout pass when the margins are already in place
            if (playBtn.marginBottom == newBottomMargin &&
                playBtn.marginTop == topMargin &&
                playBtn.marginLeft == leftMargin &&
                playBtn.marginRight == rightMargin
            ) {
                return
            }
            (playBtn.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(leftMargin, topMargin, rightMargin, newBottomMargin)
            // New margins only move the button after a fresh layout pass.
            playBtn.requestLayout()
        } else {
            binding.playBtn.fadeOut()
        }
    }
}
