/*
 * Supplies CacheDebugScreen as the Compose content of the inherited debug panel.
 */
package com.jalvivo.bettermeditation.cache.debug

import androidx.compose.runtime.Composable

class CacheDebugPanelFragment : CacheDebugPanelBase() {
    @Composable
    override fun provideContent(): @Composable () -> Unit = {
        CacheDebugScreen()
    }
}
