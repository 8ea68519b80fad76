/*
 * The course preview screen first dispatches PreviewScreenOpened for its title. It then collects
 * the view model's state machine content stream into EventCollector while it stays composed. When
 * the view model's state is Loaded, the screen draws a lazy list of header, overview, episodes
 * title and episode cards. A download button and the download settings dialog are overlaid on that
 * list, and the list sits inside a bottom sheet that shows the full overview. PreviewHeader,
 * Overview and EpisodeCard are the building blocks that the item pieces call. The back arrow is
 * drawn in every state, but it only acts when the state is Loaded.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.preview.EpisodeCardProps
import app.preview.PreviewHeaderProps
import app.redux.action.HomeAction
import coil.compose.AsyncImage
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.currentActionDispatcher
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.button.DownloadButton
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.settings.DownloadSettingsDialog
import com.jalvivo.bettermeditation.lannorix.screens.preview.props.ButtonStyle
import com.jalvivo.bettermeditation.lannorix.screens.preview.props.EpisodeState
import effect.SyvoTiaEffect
import kotlinx.coroutines.reactive.asFlow

/*
 * The course preview screen that LannoRixCoursePreviewFragment shows,
 * and the header, overview and episode card that its item pieces (PreviewHeaderItemContent,
 * OverviewItemContent, EpisodeItemContent) call.
 */

/**
 * Tells the store which course [courseTitle] (the link's topic name) opens, then draws the view
 * model's state: the header with the start button, the overview with its read-more sheet and the
 * episode cards. The stories' effects go to [EventCollector], which hands notifications to
 * [effectHandler].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PreviewScreen(
    courseTitle: String,
    effectHandler: (SyvoTiaEffect) -> Unit,
    viewModel: LannoRixCoursePreviewViewModel = viewModel(),
) {
    val dispatcher = currentActionDispatcher()
    val scope = rememberCoroutineScope()
    // The overview sheet starts hidden and is handed, with the coroutine scope, to
    // OverviewItemContent, which can open it from its read-more click.
    val overviewSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // EventCollector and DownloadSettingsDialog both receive this one sheet state, so events from
    // the stream and the dialog's own content act on the same sheet.
    val downloadSettingsSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Keyed on courseTitle, this dispatch runs once when the screen enters composition and again
    // only if the title changes, not on every recomposition.
    LaunchedEffect(courseTitle) { dispatcher.dispatch(HomeAction.PreviewScreenOpened(courseTitle)) }
    // Keyed on Unit, the collection starts once and is cancelled when the screen leaves
    // composition. asFlow turns the stream's reactive publisher into a Flow.
    LaunchedEffect(Unit) {
        viewModel.stateMachine.contentStream().asFlow()
            .collect(EventCollector(scope, effectHandler, downloadSettingsSheet))
    }
    // Any state other than Loaded gives null here. The sheet content, list, download button and
    // dialog are then skipped, and only the back icon is drawn.
    val loaded = viewModel.uiState as? PreviewViewState.Loaded
    ModalBottomSheetLayout(
        sheetState = overviewSheet,
        sheetContent = {
            if (loaded != null) {
                // The sheet is composed alongside the main content but only shown when
                // overviewSheet is expanded. It lists the full overview under the course title.
                LazyColumn(Modifier.padding(16.dp), content = FullOverviewContent(loaded.courseTitle, loaded.overview))
            }
        },
    ) {
        Box(Modifier.fillMaxSize().background(LocalColors.current.secondary)) {
            if (loaded != null) {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Each item builds its content object and invokes it with this LazyItemScope
                    // as the receiver.
                    item { PreviewHeaderItemContent(loaded)(this) }
                    item { OverviewItemContent(loaded, scope, overviewSheet)(this) }
                    item {
                        Text(
                            text = stringResource(R.string.lannorix_course_preview_episodes),
                            modifier = Modifier.padding(16.dp, 24.dp, 16.dp, 8.dp),
                            color = LocalColors.current.error,
                            style = LocalTypography.current.headlineSemibold,
                        )
                    }
                    // The index selects the episode. The whole list is passed so the item content
                    // can look up its own card, for example index 2 gives the third episode.
                    itemsIndexed(loaded.episodes) { index, _ -> EpisodeItemContent(loaded.episodes)(this, index) }
                }
                // The button and dialog are declared after the LazyColumn in the same Box, so they
                // draw above the list. The button is pinned to the top-end corner.
                DownloadButton(Modifier.align(Alignment.TopEnd).padding(16.dp), loaded.downloadButtonViewState)
                DownloadSettingsDialog(downloadSettingsSheet, loaded.downloadSettingsDialogViewState)
            }
            // The icon is declared last and outside the loaded check, so it always draws on top.
            // The ?. chain makes a click do nothing until the state is Loaded.
            Icon(
                painter = painterResource(R.drawable.ic_lannorix_arrow),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.padding(16.dp).clickable { loaded?.onBackClick?.action?.invoke() },
            )
        }
    }
}

@Composable
internal fun PreviewHeader(
    previewUrl: String,
    courseTitle: String,
    headerProps: PreviewHeaderProps,
    buttonClick: () -> Unit,
    imageLoadFailed: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // A failed load calls imageLoadFailed. The 240dp height keeps the header's size fixed
        // whether or not the image arrives.
        AsyncImage(
            model = previewUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(240.dp),
            onError = { imageLoadFailed() },
        )
        Text(
            text = courseTitle,
            modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp),
            color = LocalColors.current.surface,
            style = LocalTypography.current.title1Semibold,
        )
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // With no iconId, the row holds only the description text.
            headerProps.iconId?.let { Icon(painterResource(it), null, Modifier.size(16.dp), tint = headerProps.descriptionTextColor) }
            Text(headerProps.description, color = headerProps.descriptionTextColor, style = LocalTypography.current.footnote)
        }
        // A contained button is filled; an outlined one (restart) only has a border.
        val shape = RoundedCornerShape(12.dp)
        val button = if (headerProps.buttonStyle == ButtonStyle.CONTAINED) {
            Modifier.background(LocalColors.current.primary, shape)
        } else {
            Modifier.border(1.dp, LocalColors.current.surface, shape)
        }
        // The outer 16dp padding comes first, so the fill or border and the click area cover only
        // the 48dp-high button inside it.
        Box(
            Modifier.padding(16.dp).fillMaxWidth().height(48.dp).then(button).clickable(onClick = buttonClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(headerProps.buttonText, color = LocalColors.current.surface, style = LocalTypography.current.button)
        }
    }
}

@Composable
internal fun Overview(overview: String, readMoreClickAction: () -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        // The overview is cut to three lines here. The read-more link below calls
        // readMoreClickAction, which the caller uses to show the full text.
        Text(overview, maxLines = 3, color = LocalColors.current.error, style = LocalTypography.current.body)
        Text(
            text = stringResource(R.string.lannorix_course_preview_read_more),
            modifier = Modifier.padding(top = 8.dp).clickable(onClick = readMoreClickAction),
            color = LocalColors.current.primary,
            style = LocalTypography.current.bodyAccent,
        )
    }
}

/** A locked episode is dimmed; its click still goes to the store, which tells why it is locked. */
@Composable
fun EpisodeCard(episodeCardProps: EpisodeCardProps) {
    val locked = episodeCardProps.state == EpisodeState.LOCKED
    // The modifier order matters here. The first padding is the card's outer margin. The
    // background and click then cover the card area, and the last 16dp padding insets the content
    // within it.
    Row(
        Modifier
            .padding(16.dp, 4.dp)
            .fillMaxWidth()
            .background(LocalColors.current.border.copy(alpha = if (locked) 0.5f else 1f), RoundedCornerShape(12.dp))
            .clickable(onClick = episodeCardProps.onClick.action)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(episodeCardProps.position, color = LocalColors.current.tint, style = LocalTypography.current.title2)
        Spacer(Modifier.size(16.dp))
        // weight(1f) gives the text column all remaining width, so the done icon sits at the far
        // end of the row.
        Column(Modifier.weight(1f)) {
            Text(episodeCardProps.title, color = LocalColors.current.surface, style = LocalTypography.current.subheadSemibold)
            Text(episodeCardProps.description, color = LocalColors.current.error, style = LocalTypography.current.footnote)
        }
        // Only a FINISHED episode shows the done icon. Locked and other states show none.
        if (episodeCardProps.state == EpisodeState.FINISHED) {
            Icon(painterResource(R.drawable.ic_lannorix_done), null, tint = LocalColors.current.onSurface)
        }
    }
}
