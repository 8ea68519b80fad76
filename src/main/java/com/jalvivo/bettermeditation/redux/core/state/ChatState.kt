/*
 * Holds three chat flags as a value object with hand-written equals, hashCode and toString, so two
 * instances with the same flags compare equal.
 */
package com.jalvivo.bettermeditation.redux.core.state

class ChatState constructor(
    val isChatExist: Boolean = false,
    val isLoginIn: Boolean = false,
    val isUnreadConversationExist: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatState) return false

        if (isChatExist != other.isChatExist) return false
        if (isLoginIn != other.isLoginIn) return false
        if (isUnreadConversationExist != other.isUnreadConversationExist) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag maps to 1 or 0 and folds with 31: all true gives 1, then 32, then 993; all
        // false gives 0.
        var result = if (isChatExist) 1 else 0
        result = 31 * result + (if (isLoginIn) 1 else 0)
        result = 31 * result + (if (isUnreadConversationExist) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChatState(isChatExist=$isChatExist, isLoginIn=$isLoginIn, isUnreadConversationExist=$isUnreadConversationExist)"
    }

}
