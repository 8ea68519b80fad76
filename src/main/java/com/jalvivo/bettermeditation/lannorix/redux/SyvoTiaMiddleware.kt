package com.jalvivo.bettermeditation.lannorix.redux

import app.course.Course
import com.jalvivo.bettermeditation.domain.lannorix.interactor.CompleteEpisodeUseCase
import com.jalvivo.bettermeditation.domain.lannorix.interactor.GetAvailableCoursesUseCase
import com.jalvivo.bettermeditation.domain.lannorix.interactor.GetSyvoTiaModelUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import app.episode.Episode
import com.jalvivo.bettermeditation.events.EpisodeStartedEvent
import com.jalvivo.bettermeditation.events.StoryViewedEvent
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetLannorixTopicConfigUseCase
import com.jalvivo.bettermeditation.lannorix.navigation.SyvoTiaCoordinator
import app.redux.action.Action
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaAction
import com.jalvivo.bettermeditation.middleware.EventDispatcher
import action.Middleware
import com.jalvivo.bettermeditation.redux.core.state.AppState
import com.jalvivo.bettermeditation.redux.core.state.StoryState
import com.jalvivo.bettermeditation.redux.core.utils.flow.on
import com.jalvivo.bettermeditation.redux.core.utils.flow.onEffect
import com.jalvivo.bettermeditation.redux.core.utils.flow.sideEffect
import com.jalvivo.bettermeditation.redux.core.utils.rx.on
import com.jalvivo.bettermeditation.redux.core.utils.rx.onEffect
import com.jalvivo.bettermeditation.redux.core.utils.rx.onSplash
import com.jalvivo.bettermeditation.share.ShareController
import io.reactivex.Observable
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow

/**
 * Handles micro-education actions by turning them into state actions, navigation, sharing and
 * analytics events.
 */
class SyvoTiaMiddleware(
    val getSyvoTiaModelUseCase: GetSyvoTiaModelUseCase,
    val completeEpisodeUseCase: CompleteEpisodeUseCase,
    val coordinator: SyvoTiaCoordinator,
    val shareController: ShareController,
    val eventDispatcher: EventDispatcher,
    val updateTodayContentUseCase: UpdateTodayContentUseCase,
    val analytics: SyvoTiaAnalytics,
    val getLannorixTopicConfigUseCase: GetLannorixTopicConfigUseCase,
    val getAvailableCourses: GetAvailableCoursesUseCase,
    debugMiddleware: SyvoTiaDebugMiddleware,
    downloadMiddleware: SyvoTiaDownloadMiddleware
) : Middleware {
    /**
     * The handler list is made of the download side effects, then the debug side effects, then
     * this class's own handlers.
     */
    val middlewares = listOf(
        downloadMiddleware.firstSideEffect,
        downloadMiddleware.secondSideEffect,
        downloadMiddleware.thirdSideEffect,
        downloadMiddleware.fourthSideEffect,
        downloadMiddleware.fifthSideEffect,
        downloadMiddleware.sixthSideEffect,
        downloadMiddleware.seventhSideEffect,
        downloadMiddleware.eighthSideEffect,
        downloadMiddleware.ninthSideEffect
    ) + (listOf(
        debugMiddleware.firstSideEffect,
        debugMiddleware.secondSideEffect,
        debugMiddleware.thirdSideEffect
    ) + listOf(
        on<SyvoTiaAction.ShowStory> { action, state ->
            navigateToStory(action.storyState, state()).asFlow()
        },
        on<SyvoTiaAction.OpenEpisode> { action, _ ->
            startEpisode(action.episode)
        },
        on<SyvoTiaAction.SelectEpisode> { action, _ ->
            Observable.just<Action>(SyvoTiaAction.SetCurrentEpisode(action.episodeId))
        },
        onEffect<SyvoTiaAction.RemindLater> { _, _ ->
            updateTodayContentUseCase()
        },
        onEffect<SyvoTiaAction.CompleteEpisode> { action, _ ->
            completeEpisodeUseCase(action.episodeId)
        },
        on<SyvoTiaAction.StartEpisodeFromPreview> { _, state ->
            val syvoTiaState = state().syvoTiaState
            // The tap is tracked before the episode starts, even if startEpisode later emits
            // nothing.
            trackStartTap(
                syvoTiaState.topicName,
                syvoTiaState.course,
                syvoTiaState.episode,
                StartTapSource.PREVIEW_BUTTON,
                state().userState.isSubscribed
            )
            // The episode comes from state and may be null or have no stories; startEpisode then
            // emits nothing and opens no screen.
            startEpisode(syvoTiaState.episode)
        },
        on<SyvoTiaAction.StartEpisodeFromCard> { action, state ->
            val syvoTiaState = state().syvoTiaState
            trackStartTap(
                syvoTiaState.topicName,
                syvoTiaState.course,
                action.episode,
                StartTapSource.EPISODE_CARD,
                state().userState.isSubscribed
            )
            // The card's episode is both tracked and started, while topic and course still come
            // from the current state.
            startEpisode(action.episode)
        },
        on<SyvoTiaAction.LoadCourses> { _, _ ->
            getAvailableCourses().map<Action> { SyvoTiaAction.SetCourses(it) }
        },
        on<SyvoTiaAction.LoadTopicConfig> { _, _ ->
            getLannorixTopicConfigUseCase().map<Action> { SyvoTiaAction.SetTopicConfig(it) }
        },
        onEffect<SyvoTiaAction.CloseStories> { _, _ ->
            coordinator.closeStories()
        },
        onSplash { _, _ ->
            Observable.just<Action>(SyvoTiaAction.LoadCourses)
        },
        onEffect<SyvoTiaAction.ShareEpisode> { action, _ ->
            shareController.share(action.link)
        },
        onEffect<SyvoTiaAction.OpenCourse> { action, _ ->
            coordinator.openCourse(action.courseId)
        },
        onEffect<SyvoTiaAction.OpenPaywall> { _, _ ->
            coordinator.openPaywall()
        },
        onEffect<SyvoTiaAction.GoBack> { _, _ ->
            coordinator.back()
        },
        sideEffect<SyvoTiaAction.QuoteCaptured> { action ->
            eventDispatcher.dispatch(action)
        },
        on<SyvoTiaAction.LoadModel> { action, _ ->
            flowOf(SyvoTiaAction.SetModel(getSyvoTiaModelUseCase(action.topicId)))
        }
    ))

    /**
     * Selects the episode and opens its first story; emits nothing when the episode has no stories.
     */
    fun startEpisode(episode: Episode?): Observable<Action> =
        episode?.stories?.firstOrNull()
            ?.let { firstStory ->
                Observable.just<Action>(
                    SyvoTiaAction.SetCurrentEpisode(episode.id),
                    SyvoTiaAction.SetCurrentStory(StoryState.Initial(firstStory))
                ).doOnComplete { coordinator.openStories() }
            } ?: Observable.empty()

    /**
     * Tracks a story view from the current state and then selects the given story.
     */
    fun navigateToStory(storyState: StoryState, state: AppState): Observable<Action> {
        val syvoTiaState = state.syvoTiaState
        val topicName = syvoTiaState.topicName
        val course = syvoTiaState.course
        if (course != null) {
            val episode = syvoTiaState.episode
            // A view is tracked only when course, episode and topic name are all set; otherwise
            // the event is skipped.
            if (episode != null && topicName != null) {
                val story = storyState.story
                val isSubscribed = state.userState.isSubscribed
                // The story index is reported one-based, so index 0 is sent as "1". The last field
                // is "yes" when the user is not subscribed and "no" when subscribed.
                analytics.tracker.track(
                    StoryViewedEvent(
                        topicName,
                        course.meta.name,
                        course.id.toString(),
                        episode.number.toString(),
                        episode.id,
                        (story.index + 1).toString(),
                        SyvoTiaAnalytics.storyType(story),
                        story.id,
                        if (isSubscribed) "no" else "yes"
                    )
                )
            }
        }
        // SetCurrentStory is emitted whether or not the view was tracked, so missing analytics
        // data never blocks story navigation.
        return Observable.just<Action>(SyvoTiaAction.SetCurrentStory(storyState))
    }

    fun trackStartTap(
        topicName: String?,
        course: Course?,
        episode: Episode?,
        source: StartTapSource,
        isSubscribed: Boolean
    ) {
        // When topic, course or episode is null, no event is sent and the tap passes silently.
        if (course != null && episode != null && topicName != null) {
            // This `when` is used as an expression, so a new StartTapSource value will not compile
            // until it is given an analytics name here.
            val sourceName = when (source) {
                StartTapSource.PREVIEW_BUTTON -> "single_button"
                StartTapSource.EPISODE_CARD -> "episode_button"
            }
            analytics.tracker.track(
                EpisodeStartedEvent(
                    topicName,
                    course.meta.name,
                    course.id.toString(),
                    episode.number.toString(),
                    episode.id,
                    if (isSubscribed) "no" else "yes",
                    sourceName
                )
            )
        }
    }

    /**
     * Where a start tap came from; trackStartTap maps each value to the name sent with the event.
     */
    enum class StartTapSource {
        PREVIEW_BUTTON, EPISODE_CARD
    }

    sealed class StoryNavigation {
        data class Navigate(val storyState: StoryState) : StoryNavigation()
        object Close : StoryNavigation()
        object Finish : StoryNavigation()
    }
}
