/*
 * Decides what follows the current frame when the user moves on, and returns the actions for it.
 * The frame state is read once. From it, a StoryTransition is chosen: show a story state, finish
 * the episode, or do nothing. An answer tap or an episode-end tap is tracked only when topic,
 * episode and topic name are all known. When no frame rule decides, the state's current story is
 * used. A chosen story state goes to middleware.trackStoryView, whose observable becomes the
 * result.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaAction
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaAction.MoveToNextStoryAction
import analytics.lannorix.LannorixAnswerTapEvent
import analytics.lannorix.LannorixEpisodeButtonTapEvent
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaMiddleware.StoryTransition
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.FrameState
import com.jalvivo.bettermeditation.redux.core.state.toStoryState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import quiz.Question

class MoveToNextStoryHandler(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> ObservableSource<*> {

    /**
     * Only MoveToNextStoryAction is accepted, and the state is taken once here so every branch
     * below sees the same frame.
     */
    override fun invoke(action: Action): ObservableSource<*> = with(action as MoveToNextStoryAction) {

        val applicationState = state()
        val syvoTiaState = applicationState.syvoTiaState
        val frameState = syvoTiaState.frameState

        // null means no frame rule decided yet; the fallback after the when then resolves it.
        var nextAction: StoryTransition? =
            if (frameState is FrameState.Content) {
                // A content frame maps to the state built from its own story, with no tracking.
                StoryTransition.StoryState(toStoryState(frameState.story))
            } else {
                val episode = syvoTiaState.episode
                val topic = syvoTiaState.topic
                val topicName = syvoTiaState.topicName
                val analytics = middleware.analytics
                val connectivityState = applicationState.connectivityState

                when (frameState) {

                    is FrameState.Quiz.Unanswered -> {
                        // Only a QuizAnswer payload carries an answer; any other payload leaves
                        // answer null, which yields Empty so the quiz frame stays as it is.
                        val answer = (payload as? MoveToNextStoryAction.Payload.QuizAnswer)?.answer
                        if (answer != null) {
                            // With topic, episode or topic name missing, tracking is skipped but
                            // the answer is still recorded in the frame.
                            if (topic != null && episode != null && topicName != null) {
                                val story = frameState.story
                                val isConnected = connectivityState.isConnected
                                // An unanswered quiz story is expected to hold a Question; other
                                // content fails this cast.
                                val question = story.content as Question
                                // The story position is sent 1-based, so index 0 is reported as
                                // "1". The connectivity field is "no" when connected and "yes"
                                // when offline.
                                analytics.tracker.track(
                                    LannorixAnswerTapEvent(
                                        topicName,
                                        topic.category.name,
                                        topic.id.toString(),
                                        episode.number.toString(),
                                        episode.id,
                                        (story.index + 1).toString(),
                                        SyvoTiaAnalytics.storyType(story),
                                        story.id,
                                        question.text,
                                        if (isConnected) "no" else "yes",
                                        answer.text,
                                        if (answer.isCorrect) "correct" else "wrong"
                                    )
                                )
                            }
                            // The answered frame keeps the same story plus the chosen answer, so
                            // the next move takes the Answered branch.
                            StoryTransition.StoryState(FrameState.Quiz.Answered(frameState.story, answer))
                        } else {
                            StoryTransition.Empty
                        }
                    }

                    // A wrong answer shows the question again.
                    is FrameState.Quiz.Answered ->
                        if (!frameState.answer.isCorrect) {
                            StoryTransition.StoryState(toStoryState(frameState.story))
                        } else {
                            // A correct answer gives null, which hands over to the fallback based
                            // on syvoTiaState.story.
                            null
                        }

                    else -> {
                        // Only an EpisodeEnd frame with topic, episode and topic name all known is
                        // tracked; every other frame kind goes straight to the fallback.
                        if (frameState is FrameState.EpisodeEnd && topic != null && episode != null &&
                            topicName != null
                        ) {
                            val isConnected = connectivityState.isConnected
                            analytics.tracker.track(
                                LannorixEpisodeButtonTapEvent(
                                    topicName,
                                    topic.category.name,
                                    topic.id.toString(),
                                    episode.number.toString(),
                                    episode.id,
                                    if (isConnected) "no" else "yes"
                                )
                            )
                        }
                        null
                    }
                }
            }

        // If there is a current story, its story state is shown; if not, the episode finishes. For
        // example, a correct quiz answer while syvoTiaState.story is null ends in
        // FinishCurrentEpisode.
        if (nextAction == null) {
            val story = applicationState.syvoTiaState.story
            nextAction = if (story != null) {
                StoryTransition.StoryState(toStoryState(story))
            } else {
                StoryTransition.Finish
            }
        }

        // trackStoryView gets a fresh state() call rather than the snapshot above. Empty emits
        // nothing and completes, so no action reaches the store.
        val result: Observable<out Action> =
            when (nextAction) {

                is StoryTransition.StoryState ->
                    middleware.trackStoryView(
                        nextAction.storyState, state()
                    )

                StoryTransition.Finish ->
                    Observable.just(SyvoTiaAction.FinishCurrentEpisode)

                StoryTransition.Empty ->
                    Observable.empty()

            }
        return@with result
    }
}
