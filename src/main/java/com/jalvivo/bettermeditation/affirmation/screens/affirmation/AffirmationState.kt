/*
 * Models the affirmation screen as exactly one of four cases: loading, idle, an error carrying its
 * ErrorType, or a loaded affirmation with its display details.
 */
package com.jalvivo.bettermeditation.affirmation.screens.affirmation

import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import affirmation.Affirmation

sealed class AffirmationState {

    object Loading : AffirmationState()

    data class Error(val error: ErrorType) : AffirmationState()

    object Idle : AffirmationState()

    data class Success(
        val affirmation: Affirmation,
        val isFromNotification: Boolean,
        val backgroundImage: String,
        val isScreenShot: Boolean
    ) : AffirmationState()
}
