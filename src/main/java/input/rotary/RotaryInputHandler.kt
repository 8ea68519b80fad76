/*
 * Declares two Boolean-returning callbacks for rotary scroll events, a pre-scroll one and a main
 * one.
 */
package input.rotary

import androidx.compose.ui.node.c_2

interface RotaryInputHandler : c_2 {
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
