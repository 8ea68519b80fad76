/*
 * Holds a single shortcut flag, which is off by default.
 */
package com.jalvivo.bettermeditation.redux.core.state

data class ShortcutState(
    val shortcutEnabled: Boolean = false
)
