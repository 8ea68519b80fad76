package goal

/**
 * A goal's id, as the user's chosen goals hold it, and the tag that breathing sessions carry.
 */
data class Goal(val id: Int, val tag: String)
