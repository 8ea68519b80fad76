package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.material.q1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReadMoreClickAction(
    private val loaded: PreviewViewState.Loaded,
    private val scope: CoroutineScope,
    private val bottomSheetState: q1
) : Function0<Unit> {

    /**
     * Reports the click first, then starts e() in a new coroutine without waiting for it.
     */
    override fun invoke() {
        loaded.onReadMoreClick.action.invoke()
        scope.launch { bottomSheetState.e() }
    }
}
