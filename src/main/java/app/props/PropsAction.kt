package app.props

/**
 * Wraps an action value.
 * All instances compare as equal, so an action that is created anew
 * each time is not seen as a different value.
 */

data class PropsAction<T>(
    val action: T
) {
    /**
     * Replaces the generated equals, so the action field never affects comparison.
     */
    override fun equals(other: Any?) = true
    override fun hashCode(): Int = 0
}
