/*
 * Sealed set of Redux actions for the affirmation screen. They cover requesting and receiving an
 * affirmation, opening and closing the screen, sharing, and passing back a captured image path.
 */
package app.redux.action

import affirmation.Affirmation

sealed class AffirmationAction : Action {

    object RequestAffirmationAction : AffirmationAction()

    /**
     * The affirmation is nullable, so this action can be dispatched even when no latest
     * affirmation exists.
     */
    data class FetchedLatestAffirmation(val affirmation: Affirmation?) : AffirmationAction()

    data class OnAffirmationReceived(val affirmation: Affirmation) : AffirmationAction()

    data class OnAffirmationScreenOpened(val isFromNotification: Boolean) : AffirmationAction()

    object OnAffirmationScreenClosedAction : AffirmationAction()

    object ShareAffirmationAction : AffirmationAction()

    object CloseAffirmationAction : AffirmationAction()

    /**
     * Carries a file path as a String, not the bitmap itself.
     */
    data class OnBitmapCaptured(val imagePath: String) : AffirmationAction()
}
