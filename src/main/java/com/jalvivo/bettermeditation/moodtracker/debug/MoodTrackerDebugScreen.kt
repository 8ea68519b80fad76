/*
 * Builds a debug panel for the mood tracker as a scrolling list in which each row, when tapped,
 * sends one action to the view model's state machine. MoodTrackerDebugScreen wraps the content in
 * AppTheme. MoodTrackerDebugContent lays out a pinned toolbar and six tappable text rows, each
 * followed by a faint divider. Toolbar draws a back arrow and a centred title. The screen keeps no
 * state of its own; every effect goes through stateMachine.dispatch.
 */
package com.jalvivo.bettermeditation.moodtracker.debug

import app.redux.action.AddMoodItem
import app.redux.action.ClearFirstInteraction
import app.redux.action.ClearOnboarding
import app.redux.action.DeleteAllMoods
import app.redux.action.DeleteTodayMood
import app.redux.action.MoodActions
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime

/**
 * The default viewModel() argument gets the view model from the nearest ViewModelStoreOwner, so
 * callers normally pass nothing, while previews or tests can supply their own instance.
 */
@Composable
internal fun MoodTrackerDebugScreen(viewModel: MoodTrackerDebugViewModel = viewModel()) {
    AppTheme {
        MoodTrackerDebugContent(viewModel)
    }
}

/**
 * The opt-in is needed because stickyHeader belongs to the experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MoodTrackerDebugContent(viewModel: MoodTrackerDebugViewModel) {
    LazyColumn {
        // The toolbar stays pinned at the top while the rows scroll beneath it. Its back button
        // does not navigate by itself; it only dispatches MoodActions.EmptyMoodD, and whatever
        // handles that action decides what follows.
        stickyHeader {
            Toolbar(
                onBackClicked = {
                    viewModel.stateMachine.dispatch(MoodActions.EmptyMoodD)
                }
            )
        }
        // Only this row builds an action with an argument, passing PlanTime.NONE. The other rows
        // dispatch imported action objects as they are.
        item {
            // Padding comes before clickable in the chain, so the tappable area and ripple cover
            // only the text, not the 16dp margin around it.
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { viewModel.stateMachine.dispatch(MoodActions.OpenMoodTrackerScreen(PlanTime.NONE)) },
                text = "📲  Open initial page",
                color = AppThemeAccess.colors.error,
                style = AppThemeAccess.typography.bodyBook
            )
            // Every row ends with a divider, including the last, drawn in white at 5% opacity.
            Divider(color = Color.White.copy(alpha = 0.05f))
        }
        // All remaining rows follow the same pattern: padded text coloured with the error colour,
        // dispatching a single action object.
        item {
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { viewModel.stateMachine.dispatch(DeleteTodayMood) },
                text = "\u2702\ufe0f  Delete today mood",
                color = AppThemeAccess.colors.error,
                style = AppThemeAccess.typography.bodyBook
            )
            Divider(color = Color.White.copy(alpha = 0.05f))
        }
        item {
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { viewModel.stateMachine.dispatch(DeleteAllMoods) },
                text = "🧨  Delete all moods",
                color = AppThemeAccess.colors.error,
                style = AppThemeAccess.typography.bodyBook
            )
            Divider(color = Color.White.copy(alpha = 0.05f))
        }
        item {
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { viewModel.stateMachine.dispatch(ClearOnboarding) },
                text = "👋🏻  Clear onboarding",
                color = AppThemeAccess.colors.error,
                style = AppThemeAccess.typography.bodyBook
            )
            Divider(color = Color.White.copy(alpha = 0.05f))
        }
        item {
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { viewModel.stateMachine.dispatch(ClearFirstInteraction) },
                text = "\uD83D\uDDE3  Clear first interaction",
                color = AppThemeAccess.colors.error,
                style = AppThemeAccess.typography.bodyBook
            )
            Divider(color = Color.White.copy(alpha = 0.05f))
        }
        item {
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { viewModel.stateMachine.dispatch(AddMoodItem) },
                text = "👍 Add item",
                color = AppThemeAccess.colors.error,
                style = AppThemeAccess.typography.bodyBook
            )
            Divider(color = Color.White.copy(alpha = 0.05f))
        }
    }
}

/**
 * The row spans the full width and is pushed below the status bar by statusBarsPadding, so the
 * toolbar does not sit under system icons.
 */
@Composable
private fun Toolbar(
    onBackClicked: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .statusBarsPadding()
) {
    // The button is a fixed 56dp square, and the title's end padding below mirrors that size.
    IconButton(
        onClick = { onBackClicked() },
        modifier = Modifier.size(56.dp)
    ) {
        // rememberVectorPainter keeps the same painter across recompositions instead of rebuilding
        // it from the vector each time.
        val image = rememberVectorPainter(image = Icons.Filled.ArrowBack)

        Icon(
            painter = image,
            contentDescription = null,
            tint = AppThemeAccess.colors.error,
        )
    }
    // The 56dp end padding balances the 56dp button on the left. For a 400dp row, the title spans
    // from 56 to 344, so centred text lands at 200, the middle of the whole row.
    Text(
        modifier = Modifier
            .padding(end = 56.dp)
            .weight(1f)
            .align(Alignment.CenterVertically),
        text = stringResource(R.string.debug_panel_mood_tracker),
        color = AppThemeAccess.colors.error,
        style = AppThemeAccess.typography.headlineSemibold,
        textAlign = TextAlign.Center
    )
}
