/*
 * The three things the sounds screen can render: items with player and play-button flags, an empty
 * screen, or an error type.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import app.sounds.SoundListItem
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType

sealed class SoundsViewState {
    data class Content(
        val data: List<SoundListItem>,
        val isPlayerVisible: Boolean,
        val needShowPlay: Boolean
    ) : SoundsViewState()

    object Empty : SoundsViewState()

    data class Error(val type: ErrorType) : SoundsViewState()
}
