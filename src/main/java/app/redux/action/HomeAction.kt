/*
 * Sealed interface that gathers the home screen's actions into one closed type, so a `when` over
 * HomeAction can be exhaustive. Kotlin lets subtypes of a sealed interface sit in other files of
 * the same package and module, as BackAction, ReloadAction, ScreenHiddenAction and
 * ScreenShownAction do. An exhaustive `when` must cover those as well. Object cases are
 * payload-free signals, while data-class cases carry ids, URLs, configs, models or errors.
 */
package app.redux.action

import app.syvotia.model.SyvoTiaModel2
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import com.jalvivo.bettermeditation.redux.core.state.FlowTopicsState
import com.jalvivo.bettermeditation.redux.core.state.FrameState
import quiz.Option

sealed interface HomeAction : Action {

    object ScreenEnteredAction : HomeAction

    data class EpisodeCardClicked(val episodeId: String, val locked: Boolean) : HomeAction

    object ScreenLeftAction : HomeAction

    object ContentRefreshedAction : HomeAction

    object ContentLoadedAction : HomeAction

    object ScreenRetriedAction : HomeAction

    data class ImageLoadFailed(val url: String) : HomeAction

    data class UpdateTopicConfig(val config: LannorixTopicConfig) : HomeAction

    /**
     * Throwable does not override equals, so two failures with different exception instances never
     * compare equal.
     */
    data class ModelLoadingFailed(val error: Throwable) : HomeAction

    data class ModelLoaded(val model: SyvoTiaModel2) : HomeAction

    /**
     * Default NoAnswerPayload lets MoveToNextStory() be dispatched when no quiz option was picked,
     * while SelectedAnswer wraps the chosen Option.
     */
    data class MoveToNextStory(
        val payload: MoveToNextStoryPayload = MoveToNextStoryPayload.NoAnswerPayload
    ) : HomeAction {
        sealed class MoveToNextStoryPayload {
            object NoAnswerPayload : MoveToNextStoryPayload()
            data class SelectedAnswer(val answer: Option) : MoveToNextStoryPayload()
        }
    }

    // The episode's swipe back to the story before.
    object MoveToPreviousStory : HomeAction

    object StoryEndedAction : HomeAction

    object StoryStartedAction : HomeAction

    data class OpenPreviewScreen(val flowTopic: String) : HomeAction

    data class PreviewScreenOpened(val topicName: String) : HomeAction

    data class QuoteCaptured(val url: String) : HomeAction
    data class UpdateCurrentEpisode(val episodeId: String) : HomeAction

    data class UpdateCurrentStory(val storyState: FrameState) : HomeAction

    data class UpdateAvailableCourses(val courses: FlowTopicsState) : HomeAction

    object ScreenClosedAction : HomeAction

    object ScreenDismissedAction : HomeAction
}
