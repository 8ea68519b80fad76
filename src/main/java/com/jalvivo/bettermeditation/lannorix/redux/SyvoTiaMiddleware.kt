/*
 * Turns home-screen actions into the follow-up actions the store dispatches, and drives the screen
 * router and analytics for a course's episodes and their stories. Many entries hand the work to
 * helper objects that receive the state accessor and this middleware. The story entries work in
 * two steps: nextStory picks a StoryNavigation from the current frame, and navigate turns that
 * into an update action, a completion action or a router call. loadStory emits the episode and
 * first-story updates before it opens the episode screen. trackStartTap sends a start event only
 * when its topic, course and episode are all known.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import action.ActionSource
import action.Middleware
import analytics.lannorix.LannorixStartTapEvent
import app.course.Course
import app.episode.Episode
import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.domain.lannorix.interactor.CompleteEpisodeUseCase
import com.jalvivo.bettermeditation.domain.lannorix.interactor.GetLannoRixStateUseCase
import com.jalvivo.bettermeditation.domain.lannorix.interactor.GetLannoRixUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetLannorixTopicConfigUseCase
import com.jalvivo.bettermeditation.lannorix.navigation.SyvoTiaRouter
import com.jalvivo.bettermeditation.redux.core.utils.rx.on
import com.jalvivo.bettermeditation.redux.core.utils.rx.onSplash
import com.jalvivo.bettermeditation.redux.core.state.FrameState
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import com.jalvivo.bettermeditation.redux.core.state.toStoryState
import com.jalvivo.bettermeditation.share.ShareController
import io.reactivex.Observable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asObservable

class SyvoTiaMiddleware internal constructor(
    internal val getSyvoTiaModelUseCase: GetLannoRixStateUseCase,
    internal val completeEpisodeUseCase: CompleteEpisodeUseCase,
    val coordinator: SyvoTiaRouter,
    val shareController: ShareController,
    val eventDispatcher: ActionSource,
    val updateTodayContentUseCase: UpdateTodayContentUseCase,
    val analytics: SyvoTiaAnalytics,
    internal val getAvailableCourses: GetLannoRixUseCase,
    val getLannorixTopicConfigUseCase: GetLannorixTopicConfigUseCase,
) : Middleware {

    /**
     * Each on<T> entry binds one action type to a handler that returns the actions to dispatch
     * next. Handlers call state() when they run, so they read the state current at that moment
     * rather than a captured copy.
     */
    override val middlewares = listOf(
        on<HomeAction.PreviewScreenOpened> { action, state -> SyvoTiaMiddlewareOnEffect1Lambda(state, this)(action) },
        on<HomeAction.ScreenDismissedAction> { action, state -> SyvoTiaMiddlewareOnEffect3Lambda(state, this)(action) },
        on<HomeAction.ContentLoadedAction> { action, state ->
            // The handler emits nothing back.
            flow<Action> { SyvoTiaMiddlewareOnEffect4Handler(state, this@SyvoTiaMiddleware)(FlowCollector<Any?> { }, action) }
                .asObservable()
        },
        on<HomeAction.ImageLoadFailed> { action, state -> SyvoTiaMiddlewareOnEffect5Lambda(state, this)(action) },
        on<HomeAction.ScreenClosedAction> { action, state -> SyvoTiaMiddlewareOnEffect6Lambda(state, this)(action) },
        on<HomeAction.OpenPreviewScreen> { action, state -> SyvoTiaMiddlewareOnEffect7Lambda(state, this)(action) },
        on<HomeAction.ContentRefreshedAction> { action, state ->
            flow<Action> { onContentRefreshed(action, this@SyvoTiaMiddleware, state) }.asObservable()
        },
        // A loaded model brings the stories' topic config, then the default flow topic.
        on<HomeAction.ModelLoaded> { action, state -> Observable.wrap(ModelLoadedTopicMapper(state, this)(action)).cast(Action::class.java) },
        on<HomeAction.EpisodeCardClicked> { action, state ->
            Observable.wrap(EpisodeCardClickedHandler(state, this)(action)).cast(Action::class.java)
        },
        // The preview's start button: the first unfinished episode, else the course again from its first.
        on<HomeAction.StoryStartedAction> { action, state ->
            Observable.wrap(NextEpisodeClickedHandler(state, this)(action)).cast(Action::class.java)
        },
        on<HomeAction.ScreenRetriedAction> { _, _ -> flow<Action> { fetchAvailableCourses(this@SyvoTiaMiddleware) }.asObservable() },
        // The episode's stories: an answer shows its explanation, a wrong one then the question again;
        // past the last story the episode is complete (ContentLoadedAction); back goes one story back.
        on<HomeAction.MoveToNextStory> { action, state -> navigate(nextStory(action, state().syvoTiaState)) },
        on<HomeAction.MoveToPreviousStory> { _, state ->
            navigate(state().syvoTiaState.previousEpisode?.let { StoryNavigation.Navigate(it.toStoryState) })
        },
        // The episode's close button and back.
        on<HomeAction.ScreenEnteredAction> { _, _ -> navigate(StoryNavigation.Close) },
        on<HomeAction.QuoteCaptured> { action, _ ->
            quoteCaptured(this, action)
            // quoteCaptured runs as soon as the handler is invoked, not on subscription, and the
            // empty stream dispatches nothing further.
            Observable.empty<Action>()
        },
        // Each start without a deep link refreshes the model, then the course list.
        onSplash { Observable.just<Action>(HomeAction.ContentRefreshedAction, HomeAction.ScreenRetriedAction) },
        // Each remote config load refreshes the model too.
        FetchModelEffect(),
    )

    /**
     * Selects the episode and opens its first story; emits nothing when the episode has no stories.
     */
    fun loadStory(episode: Episode?): Observable<Action> =
        episode?.stories?.firstOrNull()
            ?.let { firstStory ->
                Observable.just<Action>(
                    HomeAction.UpdateCurrentEpisode(episode.id),
                    HomeAction.UpdateCurrentStory(firstStory.toStoryState)
                ).doOnComplete { coordinator.openEpisodeScreen() }
            } ?: Observable.empty()

    /**
     * Example: on a question frame with a SelectedAnswer payload, the result is that question's
     * explanation frame for the chosen answer. On an explanation of a wrong answer, the same
     * question comes back. In every other case the next episode's story state is used, or Finish
     * when there is no next episode.
     */
    private fun nextStory(action: HomeAction.MoveToNextStory, state: SyvoTiaState): StoryNavigation? {
        val frame = state.storyState
        val payload = action.payload
        return when {
            // A question frame advances only on a SelectedAnswer payload; any other payload gives
            // null, which navigate turns into no action.
            frame is FrameState.QuestionnaireFrame.QuestionFrame ->
                (payload as? HomeAction.MoveToNextStory.MoveToNextStoryPayload.SelectedAnswer)
                    ?.let { StoryNavigation.Navigate(FrameState.QuestionnaireFrame.ExplanationFrame(frame.current, it.answer)) }
            // A correct explanation fails this check and falls to the else branch, so it moves on
            // instead of repeating the question.
            frame is FrameState.QuestionnaireFrame.ExplanationFrame && !frame.selectedAnswer.isCorrect ->
                StoryNavigation.Navigate(FrameState.QuestionnaireFrame.QuestionFrame(frame.current))
            else -> state.nextEpisode?.let { StoryNavigation.Navigate(it.toStoryState) } ?: StoryNavigation.Finish
        }
    }

    /**
     * Navigate becomes one UpdateCurrentStory, Finish becomes ContentLoadedAction (picked up again
     * by its own entry above), and null emits nothing.
     */
    private fun navigate(navigation: StoryNavigation?): Observable<Action> = when (navigation) {
        is StoryNavigation.Navigate -> Observable.just(HomeAction.UpdateCurrentStory(navigation.storyState))
        StoryNavigation.Finish -> Observable.just(HomeAction.ContentLoadedAction)
        // goBack runs in doOnComplete, so it fires only once the empty stream is subscribed and
        // completes, not when navigate is called.
        StoryNavigation.Close -> Observable.empty<Action>().doOnComplete { coordinator.goBack() }
        null -> Observable.empty()
    }

    /**
     * source selects the button label sent with the event, and isConnected selects its "no"/"yes"
     * field.
     */
    fun trackStartTap(
        topicName: String?,
        course: Course?,
        episode: Episode?,
        source: StartTapSource,
        isConnected: Boolean
    ) {
        // If any of the three values is null, nothing is sent and the call has no effect.
        if (course != null && episode != null && topicName != null) {
            // The when is exhaustive over StartTapSource, so a new enum value will not compile
            // until it is given a label here.
            val sourceName = when (source) {
                StartTapSource.PREVIEW_BUTTON -> "single_button"
                StartTapSource.EPISODE_CARD -> "episode_button"
            }
            analytics.analytics.onEvent(
                LannorixStartTapEvent(
                    topicName,
                    course.preview.title,
                    course.version.toString(),
                    episode.nextIndex.toString(),
                    episode.id,
                    if (isConnected) "no" else "yes",
                    sourceName
                )
            )
        }
    }

    /**
     * Tells trackStartTap which control started playback, and so which label the event carries.
     */
    enum class StartTapSource {
        PREVIEW_BUTTON, EPISODE_CARD
    }

    /**
     * The outcome of one story step: show a given frame, leave the episode screen, or mark the
     * episode complete.
     */
    sealed class StoryNavigation {
        /**
         * The frame to make the current story via UpdateCurrentStory.
         */
        data class Navigate(val storyState: FrameState) : StoryNavigation()
        /**
         * Emits no action; navigate only asks the router to go back.
         */
        object Close : StoryNavigation()
        /**
         * Chosen when no next episode exists; it is reported as ContentLoadedAction.
         */
        object Finish : StoryNavigation()
    }
}
