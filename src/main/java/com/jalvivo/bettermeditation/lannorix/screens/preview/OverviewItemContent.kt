/*
 * Renders the overview text row of a lazy list and wires its read-more tap to a
 * ReadMoreClickAction built from the same loaded state, coroutine scope and bottom-sheet state.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

internal class OverviewItemContent(
    private val loaded: PreviewViewState.Loaded,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A new ReadMoreClickAction is created on each call of invoke.
        Overview(
            overview = loaded.overview,
            readMoreClickAction = ReadMoreClickAction(loaded, scope, bottomSheetState)
        )
    }
}
