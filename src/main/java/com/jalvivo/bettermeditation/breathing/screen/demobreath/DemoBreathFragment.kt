/*
 * Shows the demo breath screen by supplying FirstBreathScreen as this fragment's Compose content.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath

import androidx.compose.runtime.Composable

class DemoBreathFragment : DemoBreathFragmentBase() {
    @Composable
    override fun provideContent(): @Composable () -> Unit = { FirstBreathScreen() }
}
