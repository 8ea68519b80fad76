/*
 * Tri-state flag with integer ids 1, 0, and -1; the companion allows extensions.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class Status(val id: Int) {
    Enabled(1), Disabled(0), Undefined(-1);

    companion object
}
