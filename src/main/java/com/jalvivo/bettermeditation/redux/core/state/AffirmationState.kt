/*
 * Holds the affirmation load status alongside a notification flag that defaults to false.
 */
package com.jalvivo.bettermeditation.redux.core.state

import affirmation.Affirmation

data class AffirmationState(
    val modelState: AffirmationModelState = AffirmationModelState.AffirmationModelIdle,
    val isFromNotification: Boolean = false
) {

    /**
     * Null unless modelState is Success.
     */
    val affirmation: Affirmation? get() =
        (modelState as? AffirmationModelState.Success)?.affirmation
}
