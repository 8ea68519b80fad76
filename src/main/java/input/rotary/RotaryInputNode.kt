/*
 * Forwards rotary events to two replaceable lambdas and returns false whenever the matching lambda
 * is null; the pre lambda starts null until it is assigned.
 */
package input.rotary

import androidx.compose.ui.d_2

class RotaryInputNode(
    onRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
) : d_2.c_2(), RotaryInputHandler {
    var onRotaryScrollEvent = onRotaryScrollEvent
    var onPreRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)? = null

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent) =
        onPreRotaryScrollEvent?.invoke(event) ?: false

    override fun onRotaryScrollEvent(event: RotaryScrollEvent) =
        onRotaryScrollEvent?.invoke(event) ?: false
}
