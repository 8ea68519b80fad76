/*
 * Builds the breath debug panel in Compose. BreathDebugScreen wraps the content in AppTheme, and
 * BreathDebugContent lays out a lazy list with Toolbar as its sticky header and one clickable text
 * row. Each tap dispatches a fixed action to the view model's stateMachine. No state is read back,
 * so the UI only sends actions.
 */
package com.jalvivo.bettermeditation.breathing.debug

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import app.redux.action.ReminderDismissAction
import app.redux.action.SyncAction3

/**
 * Breath debug panel: a toolbar with a back button and an entry that
 * clears the demo breath.
 */
@Composable
fun BreathDebugScreen(
    viewModel: BreathDebugViewModel = viewModel(),
) {
    AppTheme {
        BreathDebugContent(viewModel = viewModel)
    }
}

/**
 * The opt-in is required because stickyHeader is an experimental LazyColumn API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BreathDebugContent(viewModel: BreathDebugViewModel) {
    LazyColumn {
        // The header stays pinned at the top while the list scrolls, so the back button stays
        // reachable.
        stickyHeader {
            // The back tap only dispatches to the state machine; this screen pops nothing itself.
            Toolbar(onBackClicked = { viewModel.stateMachine.dispatch(SyncAction3) })
        }
        // The row and its divider share one item, so they scroll as a unit.
        item {
            // Because clickable comes after padding, only the text's own bounds take taps, not the
            // 16 dp margin.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .clickable { viewModel.stateMachine.dispatch(ReminderDismissAction) },
                text = "\uD83D\uDDE3  Clear demo breath",
                style = LocalTypography.current.bodyBook,
                color = LocalColors.current.error,
            )

            // The divider is white at alpha 0.05, which gives a faint line under the row.
            Divider(
                color = Color.White.copy(alpha = 0.05f),
            )
        }
    }
}

@Composable
fun Toolbar(
    onBackClicked: () -> Unit,
) {
    // statusBarsPadding keeps the toolbar below the status bar.
    Row(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .wrapContentHeight()
            .statusBarsPadding(),
    ) {
        // The 56 dp button gives a larger touch area than the 24 dp icon it holds.
        IconButton(
            onClick = { onBackClicked() },
            modifier = Modifier.size(56.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White,
            )
        }
        // The 56 dp end padding matches the back button's width. With weight(1f), the text spans
        // from 56 to W-56 in a row of width W, so centered text sits at W/2, the middle of the
        // whole row.
        Text(
            text = stringResource(id = R.string.debug_panel_breath),
            style = LocalTypography.current.headlineSemibold,
            textAlign = TextAlign.Center,
            color = LocalColors.current.error,
            modifier = Modifier
                .padding(end = 56.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
        )
    }
}
