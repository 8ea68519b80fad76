/*
 * Hides the full overview sheet; as a suspend function it must be called from a coroutine.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.material.ModalBottomSheetState

suspend fun hideFullOverviewSheet(
    fullOverviewDialogBottomSheetState: ModalBottomSheetState
) {
    fullOverviewDialogBottomSheetState.hide()
}
