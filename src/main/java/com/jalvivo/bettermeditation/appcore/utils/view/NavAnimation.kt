/*
 * Common type for objects that supply navigation transition options.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import androidx.navigation.NavOptions

sealed class NavAnimation {
    abstract fun buildAnimationOptions(): NavOptions.Builder
}
