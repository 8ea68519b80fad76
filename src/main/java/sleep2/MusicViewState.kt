/*
 * Models the music list as loading, an error with its type and a retry action, a list of audio
 * rows, or empty.
 */
package sleep2

import app.props.PropsAction
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType

sealed class MusicViewState {

    object Loading : MusicViewState()

    data class Error(
        val type: ErrorType,
        val retryClick: PropsAction<() -> Unit>
    ) : MusicViewState()

    data class Content(
        val props: List<SleepAudioProps>
    ) : MusicViewState()

    object Empty : MusicViewState()
}
