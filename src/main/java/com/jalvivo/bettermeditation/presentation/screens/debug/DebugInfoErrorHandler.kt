package com.jalvivo.bettermeditation.presentation.screens.debug

/**
 * The cause is ignored, so every failure shows the same error message.
 */
private class DebugInfoErrorHandler(
    private val viewModel: DebugPanelViewModel,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        viewModel.showErrorMessage()
    }
}
