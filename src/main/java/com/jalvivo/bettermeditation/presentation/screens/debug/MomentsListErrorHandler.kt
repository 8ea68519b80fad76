package com.jalvivo.bettermeditation.presentation.screens.debug

/**
 * The throwable is discarded, and each failure just shows the error message.
 */
private class MomentsListErrorHandler(
    private val viewModel: DebugPanelViewModel,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        viewModel.showErrorMessage()
    }
}
