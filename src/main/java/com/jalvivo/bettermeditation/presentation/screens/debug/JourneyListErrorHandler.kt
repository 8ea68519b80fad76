package com.jalvivo.bettermeditation.presentation.screens.debug

/**
 * Any failure, whatever its type, switches the panel to the error state.
 */
private class JourneyListErrorHandler(
    private val viewModel: DebugPanelViewModel,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        viewModel.showErrorState()
    }
}
