/*
 * Turns hiding a bottom sheet into a plain callback, with the suspending hide() run in a coroutine
 * launched in scope.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideBottomSheetAction(
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { bottomSheetState.hide() }
    }
}
