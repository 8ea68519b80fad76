/*
 * Turns the redux affirmation state and a popup flag into the screen state the affirmation screen
 * shows. The redux model state picks the screen case. Only a successful model also carries the
 * notification flag, a background image address worked out from the affirmation id, and the popup
 * flag, which is passed on as the screenshot flag.
 */
package app.affirmation2

import com.jalvivo.bettermeditation.affirmation.screens.affirmation.AffirmationState
import com.jalvivo.bettermeditation.redux.core.state.AffirmationModelState
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import com.jalvivo.bettermeditation.redux.core.state.AffirmationState as AffirmationReduxState

class AffirmationStateMapper : (AffirmationReduxState, Boolean) -> AffirmationState {

    override fun invoke(affirmationState: AffirmationReduxState, isShowPopup: Boolean): AffirmationState {
        // Any model state not matched by the three named cases falls through to Loading.
        return when (val model = affirmationState.modelState) {
            is AffirmationModelState.AffirmationModelIdle -> AffirmationState.Idle
            is AffirmationModelState.Error -> AffirmationState.Error(ErrorType.UNKNOWN)
            is AffirmationModelState.Success -> {
                val affirmation = model.affirmation
                // The id is taken modulo the image count to pick a file, so id 125 gives 125 % 59
                // = 7 and ends in "7.jpg".
                val imageUrl = "$IMAGE_BASE_URL${affirmation.id % TOTAL_BACKGROUND_IMAGES}.jpg"

                AffirmationState.Success(
                    affirmation = affirmation,
                    isFromNotification = affirmationState.isFromNotification,
                    backgroundImage = imageUrl,
                    isScreenShot = isShowPopup
                )
            }
            else -> AffirmationState.Loading
        }
    }

    private companion object {
        private const val IMAGE_BASE_URL =
            "https://cdn.app.example/meditation/image_assets/background/"
        private const val TOTAL_BACKGROUND_IMAGES = 59
    }
}
