package app.props

import app.redux.action.Action

/**
 * Wraps a function that builds an [Action].
 * All instances compare as equal, so a lambda that is created anew
 * each time is not seen as a different value.
 */

class PropsActionFunction<T>(
    val action: (T) -> Action
) {
    override fun equals(other: Any?) = true
    /**
     * Returns a constant so hashing agrees with equals, which always returns true.
     */
    override fun hashCode(): Int = 0
}
