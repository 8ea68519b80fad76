/*
 * Models the stories list as loading, an error with its type and a click action, a list of audio
 * rows, or empty.
 */
package sleep2

import app.props.PropsAction
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType

sealed class StoriesViewState {

    object Loading : StoriesViewState()

    data class Error(
        val type: ErrorType,
        val onClick: PropsAction<() -> Unit>
    ) : StoriesViewState()

    data class Content(
        val props: List<SleepAudioProps>
    ) : StoriesViewState()

    object Empty : StoriesViewState()
}
