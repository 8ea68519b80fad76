/*
 * Turns the global application state into the course preview screen's view state, or Loading while
 * no topic is present. It walks the episodes once to give each one a finished, unlocked or locked
 * state and a two-digit position, and it tracks the index of the last finished episode; that index
 * then picks one of three header variants. The two download indicators both come from the same
 * aggregated cache state of the course's illustrations. Every click handler in the result is a
 * PropsAction that only dispatches a HomeAction through the shared dispatcher.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.mapper

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.preview.EpisodeCardProps
import app.preview.PreviewHeaderProps
import app.progress.LoadingState
import app.props.PropsAction
import app.redux.action.HomeAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.text.capitalizeWords
import com.jalvivo.bettermeditation.lannorix.screens.preview.PreviewViewState
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.button.DownloadButtonState
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.button.DownloadButtonStateMapper
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.settings.DownloadSettingsStateMapper
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.settings.DownloadViewState
import com.jalvivo.bettermeditation.lannorix.screens.preview.props.ButtonStyle
import com.jalvivo.bettermeditation.lannorix.screens.preview.props.EpisodeState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import java.text.DecimalFormat

class PreviewViewStateMapper(
    private val actionDispatcher: ActionDispatcher,
    private val stringProvider: ResourceStrings,
    private val downloadButtonViewStateMapper: DownloadButtonStateMapper,
    private val downloadSettingsDialogViewStateMapper: DownloadSettingsStateMapper,
) {
    /**
     * Pads positions to at least two digits, so nextIndex 3 becomes "03" and 12 stays "12".
     */
    private val decimalFormat = DecimalFormat("00")

    fun mapToViewState(applicationState: ApplicationState): PreviewViewState {
        // With no topic loaded there is nothing to show, so the whole screen stays in Loading.
        val course =
            applicationState.syvoTiaState.topic ?: return PreviewViewState.Loading
        val episodes = mutableListOf<EpisodeCardProps>()
        // Despite the name, this holds the index of the last finished episode seen so far, not a
        // count. The value -1 means none has been seen yet, which makes index 0 the first unlocked
        // episode.
        var numOfCompletedEpisodes = -1
        for ((i, episode) in course.episodes.withIndex()) {
            val episodeState: EpisodeState = if (episode.isFinished) {
                numOfCompletedEpisodes = i
                EpisodeState.FINISHED
            } else {
                // Only the episode right after the latest finished one unlocks. Flags [true,
                // false, false] give FINISHED, UNLOCKED, LOCKED. Flags [false, true, false] give
                // UNLOCKED, FINISHED, UNLOCKED, because index 0 matches -1 + 1 before any finished
                // episode is seen.
                if (i == numOfCompletedEpisodes + 1) {
                    EpisodeState.UNLOCKED
                } else {
                    EpisodeState.LOCKED
                }
            }
            episodes += EpisodeCardProps(
                position = decimalFormat.format(episode.nextIndex),
                title = episode.title,
                description = episode.description,
                state = episodeState,
                onClick = PropsAction {
                    // The lambda captures the episode state computed during this mapping, so the
                    // dispatched locked flag reflects the application state at mapping time.
                    actionDispatcher.dispatch(
                        HomeAction.EpisodeCardClicked(
                            episode.id,
                            episodeState == EpisodeState.LOCKED
                        )
                    )
                }
            )
        }

        val header: PreviewHeaderProps
        with(stringProvider) {
            when {
                // Covers the case with no finished episode, including an empty list; the button
                // then offers episode -1 + 2 = 1.
                numOfCompletedEpisodes < 0 -> {
                    header = PreviewHeaderProps(
                        iconId = null,
                        description = getString(R.string.lannorix_course_preview_micro_education),
                        descriptionTextColor = Color(0xFFDDE7FF).copy(alpha = 0.4f),
                        buttonText = getFormattedString(
                            R.string.lannorix_course_preview_start_episode,
                            numOfCompletedEpisodes + 2
                        ).capitalizeWords(),
                        buttonStyle = ButtonStyle.CONTAINED
                    )
                }
                // Covers the case where the last finished episode is not the final one. With 5
                // episodes and index 1 finished last, the progress text gets 5 - 1 - 1 = 3 and 5,
                // and the button offers episode 3.
                numOfCompletedEpisodes in 0 until episodes.lastIndex -> {
                    header = PreviewHeaderProps(
                        iconId = R.drawable.ic_lannorix_book,
                        description = getFormattedString(
                            R.string.lannorix_course_progress,
                            episodes.size - numOfCompletedEpisodes - 1,
                            episodes.size
                        ),
                        descriptionTextColor = Color(0xFFF14711),
                        buttonText = getFormattedString(
                            R.string.lannorix_course_preview_start_episode,
                            numOfCompletedEpisodes + 2
                        ).capitalizeWords(),
                        buttonStyle = ButtonStyle.CONTAINED
                    )
                }
                else -> {
                    // Reached when the final episode is finished, whatever the state of earlier
                    // ones, so the header shows the course as done and offers a restart.
                    header = PreviewHeaderProps(
                        iconId = R.drawable.ic_lannorix_done,
                        description = getString(R.string.lannorix_course_finished),
                        descriptionTextColor = Color(0xFF30D158),
                        buttonText = getString(R.string.lannorix_course_restart),
                        buttonStyle = ButtonStyle.OUTLINED
                    )
                }
            }
        }

        val previewUrl: String = course.preview.imageUrl
        val courseTitle: String = course.preview.title
        val overview: String = course.preview.overview

        // The cache marks an image on disk Idle and one not on disk Completed (its checker, loader and reducer).
        // Both download states below come from the same cached items and course labels, so they
        // describe one cache status.
        val cacheState = applicationState.cacheState
        val stories = course.illustrations
        // The button and the dialog each ask their own aggregated mapper about the same images and
        // illustrations. Only the button keeps Error apart, as Failed.
        val downloadButtonState = when (
            downloadButtonViewStateMapper.aggregatedCacheStateMapper.mapToAggregatedCacheState(cacheState.images, stories)
        ) {
            is LoadingState.Idle -> DownloadButtonState.Downloaded
            is LoadingState.Caching -> DownloadButtonState.Downloading
            is LoadingState.Completed -> DownloadButtonState.NotDownloaded
            is LoadingState.Error -> DownloadButtonState.Failed
        }
        // The dialog has no failure state, so Caching and Error both show as Downloading.
        val downloadSettingsState = when (
            downloadSettingsDialogViewStateMapper.aggregatedCacheStateMapper.mapToAggregatedCacheState(cacheState.images, stories)
        ) {
            is LoadingState.Idle -> DownloadViewState.Downloaded
            is LoadingState.Completed -> DownloadViewState.NotDownloaded
            else -> DownloadViewState.Downloading
        }
        // The episodes are copied into a fresh ArrayList, so the mutable list built above is not
        // handed out.
        return PreviewViewState.Loaded(
            previewUrl = previewUrl,
            courseTitle = courseTitle,
            headerProps = header,
            overview = overview,
            downloadButtonViewState = downloadButtonState,
            downloadSettingsDialogViewState = downloadSettingsState,
            onButtonClick = PropsAction {
                actionDispatcher.dispatch(HomeAction.StoryStartedAction)
            },
            onBackClick = PropsAction {
                actionDispatcher.dispatch(HomeAction.ScreenEnteredAction)
            },
            onReadMoreClick = PropsAction {
                actionDispatcher.dispatch(HomeAction.ScreenDismissedAction)
            },
            onImageLoadFailed = PropsAction {
                // Reports the same image URL that was handed to the view as previewUrl.
                actionDispatcher.dispatch(
                    HomeAction.ImageLoadFailed(course.preview.imageUrl)
                )
            },
            episodes = ArrayList(episodes),
        )
    }
}
