/*
 * Draws a modal bottom sheet of tappable rows, each of which dispatches a redux Action when
 * tapped. DownloadSettingsDialog picks the rows by the DownloadViewState subtype: Downloaded
 * offers course removal, Downloading offers cancel and reload, and NotDownloaded adds none. Every
 * state then ends with a cancel row that dispatches viewState.status. DownloadSettingsItem lays
 * out each row and turns its action into the click handler, while the sheet's visibility lives in
 * the ModalBottomSheetState the caller supplies.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.download.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import app.redux.action.Action
import app.redux.action.BackAction
import app.redux.action.RemoveCourseDownload
import actions.RetryDownload
import com.jalvivo.bettermeditation.R

/**
 * Callers that need to open or close the sheet must pass their own bottomSheetState, because the
 * default one starts Hidden and no code here calls show on it. content is empty, so the layout
 * draws nothing behind the scrim.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DownloadSettingsDialog(
    bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden),
    viewState: DownloadViewState
) =
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        scrimColor = LocalAppColors.current.secondary.copy(alpha = .7f),
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetContent = {
            Column(
                modifier = Modifier
                    .imePadding()
                    .fillMaxSize()
                    .background(
                        color = LocalAppColors.current.background,
                        shape = RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp,
                        ),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The sheet itself is transparent with zero elevation, so the Column's background
                // with 24dp top corners forms the visible edge of the sheet. This 6dp spacer sets
                // the bar below that edge.
                Spacer(modifier = Modifier.size(6.dp))
                // A 39 by 4 dp bar with 3dp corners, centred by the Column scope's align. Its
                // colour is fixed in code rather than taken from LocalAppColors.
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0xFF1F273D),
                            shape = RoundedCornerShape(3.dp)
                        )
                        .align(Alignment.CenterHorizontally)
                        .size(width = 39.dp, height = 4.dp)
                )
                Spacer(modifier = Modifier.size(14.dp))
                // Only these rows vary by state. NotDownloaded shows none here, which leaves just
                // the cancel row below.
                when (viewState) {
                    is DownloadViewState.Downloaded -> {
                        DownloadSettingsItem(
                            icon = R.drawable.ic_remove_delete,
                            text = stringResource(R.string.lannorix_preview_download_remove_course),
                            color = LocalAppColors.current.textPrimary,
                            action = RemoveCourseDownload,
                        )
                    }
                    is DownloadViewState.Downloading -> {
                        // Cancelling a running download dispatches the generic BackAction, not a
                        // download-specific action. The reload row that follows dispatches
                        // RetryDownload.
                        DownloadSettingsItem(
                            icon = R.drawable.ic_remove_cancel,
                            text = stringResource(R.string.lannorix_preview_download_cancel_download),
                            color = LocalAppColors.current.textPrimary,
                            action = BackAction,
                        )
                        DownloadSettingsItem(
                            icon = R.drawable.ic_download,
                            text = stringResource(R.string.lannorix_preview_download_reload),
                            color = LocalAppColors.current.textSecondary,
                            action = RetryDownload,
                        )
                    }
                    is DownloadViewState.NotDownloaded -> {}
                }
                Spacer(modifier = Modifier.size(16.dp))
                // viewState.status is CloseAction for all three subtypes, so this row dispatches
                // CloseAction in every state.
                DownloadSettingsItem(
                    icon = R.drawable.ic_close_white_24,
                    text = stringResource(R.string.lannorix_preview_download_cancel),
                    color = LocalAppColors.current.textSecondary,
                    action = viewState.status,
                )
                // Takes the size of the system bar insets, so the last row is not laid out beneath
                // the navigation bar.
                Spacer(modifier = Modifier.systemBarsPadding())
            }
        },
        content = {},
    )


/**
 * A full-width row 48dp high, and the whole row is clickable with the handler returned by
 * action.onClick(). The icon and text share one colour. The icon has no content description, so
 * screen readers rely on the text alone.
 */
@Composable
fun DownloadSettingsItem(
    @DrawableRes icon: Int,
    text: String,
    color: Color,
    action: Action,
) =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = action.onClick()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // There are 16dp insets at both ends and an 8dp gap between the icon and the text.
        Spacer(modifier = Modifier.size(16.dp))
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = color,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = text,
            style = LocalAppTypography.current.subheadMedium,
            color = color,
        )
        Spacer(modifier = Modifier.size(16.dp))
    }
