/*
 * Holds the input source in Compose state, so reads of currentSource are observed and recompose
 * when it changes.
 */
package input.source

import androidx.compose.runtime.mutableStateOf

class InputSourceState(initialSource:Int, val validator: (InputSource) -> Boolean) : AffirmationState {
    val state = mutableStateOf(InputSource(initialSource))
    override val currentSource get() = state.value.source
}
