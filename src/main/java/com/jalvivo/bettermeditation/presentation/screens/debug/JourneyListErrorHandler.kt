package com.jalvivo.bettermeditation.presentation.screens.debug

/**
 * Any failure, whatever its type, shows the panel's error message.
 */
private class JourneyListErrorHandler(
    private val viewModel: DebugPanelViewModel,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        viewModel.showErrorMessage()
    }
}
