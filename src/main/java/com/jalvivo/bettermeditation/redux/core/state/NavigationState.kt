/*
 * Immutable navigation snapshot; both ids default to -1 and deeplink to null.
 */
package com.jalvivo.bettermeditation.redux.core.state

import contract.DeepLink

data class NavigationState(
    val destinationId: Int = -1,
    val graphId: Int = -1,
    val deeplink: DeepLink? = null,
    val isLaunched: Boolean = false,
)
