/*
 * Shows an offline bottom-sheet dialog whose visibility follows the view model's content flow. The
 * sheet starts hidden: a SyvoTiaClose event opens it after a pause, and a SyvoTiaNext event hides
 * it. The same sheet state is passed to FeaturedDialog, which renders it with string and image
 * resources.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.uicomponents.dialog.FeaturedDialog
import effect.SyvoTiaClose
import effect.SyvoTiaNext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
internal fun LannorixOfflineDialog(viewModel: PlanViewModel) {
    val scope = rememberCoroutineScope()
    // Skipping the half-expanded state means show() goes straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Keyed on Unit, the collection starts once when the dialog enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.contentFlow.collect {
            when (it) {
                // hide() and show() suspend while animating, so each runs in its own coroutine to
                // keep collect free. A pending delayed show is not cancelled by a later hide.
                SyvoTiaNext -> scope.launch {
                    sheetState.hide()
                }
                SyvoTiaClose -> scope.launch {
                    // Show the sheet after a three second pause
                    delay(3000L)
                    sheetState.show()
                }
                else -> Unit
            }
        }
    }

    FeaturedDialog(
        bottomSheetState = sheetState,
        title = stringResource(R.string.lannorix_offline_popup_title),
        description = stringResource(R.string.lannorix_offline_popup_description),
        button = stringResource(R.string.lannorix_offline_popup_button),
        image = R.drawable.img_lannorix_offline,
        onButtonClick = viewModel.uiState.toastState.onClick()
    )
}
