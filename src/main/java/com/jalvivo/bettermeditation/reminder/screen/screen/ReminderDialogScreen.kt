/*
 * Shows the reminder dialog as a full-screen modal bottom sheet while the view model's state holds
 * content, and shows nothing while it is empty. When the screen first composes, it sends a save
 * action to the view model's state machine. It then collects the view model's effect stream for as
 * long as the screen stays composed, and hands notification effects to the caller through
 * ReminderNotificationCollector.
 */
package com.jalvivo.bettermeditation.reminder.screen.screen

import app.redux.action.ReminderAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvivo.bettermeditation.appcore.utils.compose.gesturesDisabled
import com.jalvivo.bettermeditation.redux.core.event.ReminderNotification
import com.jalvivo.bettermeditation.reminder.screen.ReminderViewModel
import com.jalvivo.bettermeditation.uicomponents.dialog.DialogViewState
import com.jalvivo.bettermeditation.uicomponents.dialog.ReminderDialog

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReminderDialogScreen(
    viewModel: ReminderViewModel = viewModel<ReminderViewModel>(),
    handleReminderNotification: (ReminderNotification) -> Unit,
) {
    val uiState = viewModel.uiState
    when (uiState) {
        is DialogViewState.Empty -> Unit
        is DialogViewState.Content -> {
            // The sheet starts hidden so the effect below can animate it in; with half-expansion
            // skipped, show() opens it fully in one step.
            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            // The background is an empty full-size box under a 70% black scrim, and the zero
            // elevation and unspecified sheet colour leave the sheet's look to ReminderDialog.
            ModalBottomSheetLayout(
                sheetContent = {
                    ReminderDialog(
                        viewState = uiState,
                        sheetState = sheetState
                    )
                },
                modifier = Modifier
                    .fillMaxSize()
                    .gesturesDisabled(sheetState),
                sheetState = sheetState,
                sheetElevation = 0.dp,
                sheetBackgroundColor = Color.Unspecified,
                scrimColor = Color.Black.copy(alpha = 0.7f),
                content = { Box(Modifier.fillMaxSize()) }
            )
            // This runs once each time the Content branch enters composition; the Hidden check
            // stops it re-opening a sheet that is already visible.
            LaunchedEffect(Unit) {
                if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                    sheetState.show()
                }
            }
        }
    }

    // Keyed on Unit, so the dispatch and collection start once per composition, and the save
    // action is sent before collection begins; collect suspends until this effect is cancelled.
    LaunchedEffect(Unit) {

        viewModel.stateMachine.dispatch(ReminderAction.SaveClicked)

        viewModel.states.collect(
            ReminderNotificationCollector(handleReminderNotification)
        )
    }
}
