package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReadMoreClickAction(
    private val loaded: PreviewViewState.Loaded,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : Function0<Unit> {

    /**
     * Reports the click first, then starts show() in a new coroutine without waiting for it.
     */
    override fun invoke() {
        loaded.onReadMoreClick.action.invoke()
        scope.launch { bottomSheetState.show() }
    }
}
