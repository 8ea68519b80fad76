/*
 * Renders a debug screen for the image cache as a lazy list with a pinned toolbar and two tappable
 * rows. No action is handled here: the back click and both delete rows each dispatch an action
 * object to the view model's state machine. CacheDebugScreen only supplies a default view model
 * and passes it to CacheDebugContent, which keeps no state of its own. The toolbar gets its back
 * behaviour as a lambda, so it does not depend on the view model.
 */
package com.jalvivo.bettermeditation.cache.debug

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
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
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

import app.redux.action.DeleteAllCachedImages
import app.redux.action.DeleteCheckedImages
import app.redux.action.CacheDebugBackClicked

/**
 * The default comes from the Compose viewModel() factory, so recompositions under the same
 * ViewModelStoreOwner reuse one instance.
 */
@Composable
internal fun CacheDebugScreen(
    viewModel: CacheDebugViewModel = viewModel(),
) {
    CacheDebugContent(viewModel = viewModel)
}

/**
 * The opt-in is required because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CacheDebugContent(
    viewModel: CacheDebugViewModel,
) {
    LazyColumn {
        // The sticky header keeps the toolbar pinned at the top while the rows scroll beneath it.
        stickyHeader {
            Toolbar(
                onBackClicked = {
                    viewModel.stateMachine.dispatch(CacheDebugBackClicked)
                },
            )
        }
        item {
            // The clickable modifier sits on the whole Row, so the entire row is the tap target,
            // and each tap dispatches at once with no confirmation step.
            Row(
                modifier = Modifier
                    .clickable { viewModel.stateMachine.dispatch(DeleteAllCachedImages) },
            ) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = "\uD83C\uDF04\uFE0F  Delete all cached images",
                    color = LocalColors.current.error,
                    style = LocalTypography.current.bodyBook,
                )
                // The divider is laid out inside the row, after the text
                Divider(color = Color.White.copy(alpha = 0.05f))
            }
        }
        item {
            Row(
                modifier = Modifier
                    .clickable { viewModel.stateMachine.dispatch(DeleteCheckedImages) },
            ) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = "\uD83C\uDF91  Delete checked images",
                    color = LocalColors.current.error,
                    style = LocalTypography.current.bodyBook,
                )
                Divider(color = Color.White.copy(alpha = 0.05f))
            }
        }
    }
}

@Composable
fun Toolbar(
    onBackClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .systemBarsPadding(),
    ) {
        // The same size is used for the button width and the title's end padding, which centres
        // the title across the full row: in a 360dp row the title spans 56dp to 304dp, so its
        // centre is 180dp.
        val iconSize = 56.dp
        IconButton(
            onClick = { onBackClicked() },
            modifier = Modifier.size(iconSize),
        ) {
            // A null content description leaves the back icon without a spoken label for
            // accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
            )
        }
        // weight(1f) gives the title all the width left after the fixed 56dp button.
        Text(
            text = stringResource(R.string.debug_panel_cache),
            modifier = Modifier
                .padding(end = iconSize)
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = LocalColors.current.error,
            style = LocalTypography.current.headlineSemibold,
            textAlign = TextAlign.Center,
        )
    }
}
