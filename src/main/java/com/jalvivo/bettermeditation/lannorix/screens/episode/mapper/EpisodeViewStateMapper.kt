/*
 * Turns the redux episode state into the view state for one story screen, picking the screen type
 * from the current frame's subtype. Every callback placed in a view state dispatches a HomeAction
 * through the shared dispatcher when the UI invokes it. Explanation frames and text frames both
 * build a text screen through one shared helper.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode.mapper

import app.redux.action.HomeAction
import androidx.compose.material.DismissDirection
import app.props.PropsAction as StableCallback
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.lannorix.screens.episode.EpisodeState2 as EpisodeViewState
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import com.jalvivo.bettermeditation.redux.core.state.FrameState as StoryState
import action.ActionDispatcher
import app.episode.Episode
import content.ContentItem
import quiz.Option
import quiz.Question
import quiz.Quote
import quiz.Text
import app.strings.ResourceStrings

/**
 * `stringProvider` is used only for the intro label. `actionDispatcher` is captured by every
 * callback lambda built here.
 */
class EpisodeViewStateMapper(
  private val stringProvider: ResourceStrings,
  private val actionDispatcher: ActionDispatcher
) {

  fun mapToViewState(syvoTiaState: SyvoTiaState): EpisodeViewState {
    // If either the episode or the story state is null, the result is the Empty state.
    val episode = syvoTiaState.episode ?: return EpisodeViewState.Empty
    val storyState = syvoTiaState.storyState ?: return EpisodeViewState.Empty
    // Each branch below casts this item's content to the type its frame expects. If the content
    // does not match the frame, the cast throws.
    val contentItem = storyState.current

    return when (storyState) {
      is StoryState.IntroFrame -> {
        // The intro shows a label formatted with episode.nextIndex. It has no position or swipe
        // directions, and it only moves forward.
        EpisodeViewState.Intro(
          stringProvider.getFormattedString(
            R.string.lannorix_course_episode, episode.nextIndex
          ),
          episode.title,
          StableCallback { actionDispatcher.dispatch(HomeAction.MoveToNextStory()) }
        )
      }

      is StoryState.QuestionnaireFrame.ExplanationFrame -> {
        val storyItem = contentItem.content as Question
        // The header and text come from the selected answer's explanation, while the image comes
        // from the question. The explanation screen therefore reuses the question's illustration.
        val config = storyState.selectedAnswer.explanation
        createTextStory(episode, contentItem, storyItem.illustration, storyItem.illustrationBlurHash, config.header, config.text)
      }

      is StoryState.QuestionnaireFrame.QuestionFrame -> {
        val content = contentItem.content as Question
        // indexOf compares by equality and returns -1 when the item is not in stories. In that
        // case no progress segment is highlighted and swipe back stays enabled.
        val position = episode.stories.indexOf(contentItem)
        // A question offers only the start-to-end swipe, which goes back. Moving forward needs an
        // option to be picked, and that option travels in the MoveToNextStory payload.
        EpisodeViewState.Screen.Question(
          position,
          content.illustration,
          content.illustrationBlurHash,
          episode.stories.size,
          StableCallback { actionDispatcher.dispatch(HomeAction.ScreenEnteredAction) },
          // No swipe back on the first story
          setOfNotNull(
            DismissDirection.StartToEnd.takeIf { position != 0 }
          ),
          StableCallback { actionDispatcher.dispatch(HomeAction.MoveToPreviousStory) },
          StableCallback { actionDispatcher.dispatch(HomeAction.ImageLoadFailed(content.illustration)) },
          content.question,
          content.description,
          content.options,
          StableCallback { option: Option ->
            actionDispatcher.dispatch(HomeAction.MoveToNextStory(HomeAction.MoveToNextStory.MoveToNextStoryPayload.SelectedAnswer(option)))
          }
        )
      }

      is StoryState.TextFrame -> {
        // A plain text story takes its header and body from its own content.
        val storyItem = contentItem.content as Text
        createTextStory(
          episode, contentItem, storyItem.illustration, storyItem.illustrationBlurHash,
          storyItem.header, storyItem.text
        )
      }

      is StoryState.QuoteFrame -> {
        val storyItem = contentItem.content as Quote
        val position = episode.stories.indexOf(contentItem)
        // A quote screen gets no swipe directions. It moves on, closes the screen, or reports a
        // captured URL only through its callbacks.
        EpisodeViewState.Screen.Quote(
          position,
          episode.stories.size,
          StableCallback { actionDispatcher.dispatch(HomeAction.ScreenEnteredAction) },
          StableCallback { actionDispatcher.dispatch(HomeAction.MoveToNextStory()) },
          storyItem.title,
          storyItem.text,
          storyItem.callToAction,
          StableCallback { actionDispatcher.dispatch(HomeAction.ScreenClosedAction) },
          StableCallback { url: String -> actionDispatcher.dispatch(HomeAction.QuoteCaptured(url)) }
        )
      }
    }
  }

  /**
   * Callers pass the illustration blur hash as `backgroundAuthor`.
   */
  private fun createTextStory(
    episode: Episode,
    contentItem: ContentItem,
    imageUrl: String,
    backgroundAuthor: String?,
    title: String,
    content: String
  ): EpisodeViewState.Screen.Text {
    val position = episode.stories.indexOf(contentItem)
    // This is the total number of stories, which the progress indicator uses as its segment count.
    val savedCounter = episode.stories.size
    // End-to-start is always allowed and start-to-end is dropped at the first story. At position 0
    // the set is {EndToStart}; at position 2 it holds both directions.
    return EpisodeViewState.Screen.Text(
      position,
      imageUrl,
      backgroundAuthor,
      savedCounter,
      StableCallback { actionDispatcher.dispatch(HomeAction.ScreenEnteredAction) },
      // No swipe back on the first story
      setOfNotNull(
        DismissDirection.StartToEnd.takeIf { position != 0 },
        DismissDirection.EndToStart
      ),
      StableCallback { actionDispatcher.dispatch(HomeAction.MoveToNextStory()) },
      StableCallback { actionDispatcher.dispatch(HomeAction.MoveToPreviousStory) },
      StableCallback { actionDispatcher.dispatch(HomeAction.ImageLoadFailed(imageUrl)) },
      content,
      title
    )
  }
}
