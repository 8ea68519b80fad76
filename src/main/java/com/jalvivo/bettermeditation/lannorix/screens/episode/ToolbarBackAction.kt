/*
 * Runs the screen's back-click action, if set. This throws unless the state is a Screen.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

internal class ToolbarBackAction(
    private val state: EpisodeState2
) : () -> Unit {

    override fun invoke() {
        (state as EpisodeState2.Screen).backClicked?.action?.invoke()
    }
}
