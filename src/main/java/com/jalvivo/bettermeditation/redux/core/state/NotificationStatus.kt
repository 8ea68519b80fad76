/*
 * Four notification states, separating plain enable or disable from update-driven changes.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class NotificationStatus {
    ENABLED,
    DISABLED,
    ENABLED_BY_UPDATE,
    DISABLED_BY_UPDATE
}
