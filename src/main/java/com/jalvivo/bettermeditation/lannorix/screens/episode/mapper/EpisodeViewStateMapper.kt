package com.jalvivo.bettermeditation.lannorix.screens.episode.mapper

import app.redux.action.HomeAction
import androidx.compose.material.DismissDirection
import callbacks.StableCallback
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.lannorix.screens.episode.EpisodeViewState
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import com.jalvivo.bettermeditation.redux.core.state.StoryState
import action.ActionDispatcher
import app.episode.Episode
import stories.ContentItem
import quiz.Option
import storydata.Question
import storydata.Quote
import storydata.Text
import app.strings.ResourceStrings

class EpisodeViewStateMapper(
  private val stringProvider: ResourceStrings,
  private val actionDispatcher: ActionDispatcher
) {

  fun mapToViewState(syvoTiaState: SyvoTiaState): EpisodeViewState {
    // A missing episode or story state yields Empty rather than a partial screen.
    val episode = syvoTiaState.episode ?: return EpisodeViewState.Empty
    val storyState = syvoTiaState.storyState ?: return EpisodeViewState.Empty
    val contentItem = storyState.contentItem()

    return when (storyState) {
      is StoryState.Intro -> {
        EpisodeViewState.Intro(
          stringProvider.getString(
            R.string.lannorix_course_episode, episode.number
          ),
          episode.title,
          StableCallback { actionDispatcher.dispatch(HomeAction.NextStory(0)) }
        )
      }

      is StoryState.QuestionStory.Answered -> {
        // The cast throws if the state and the item's data disagree, so each state relies on data
        // of the matching type.
        val storyItem = contentItem.data as Question
        // An answered question is shown as a text story: the question's image stays, while the
        // title and body come from the chosen answer's feedback.
        val config = storyState.answer.feedback
        createTextStory(episode, contentItem, storyItem.imageUrl, storyItem.imageAuthor, config.title, config.text)
      }

      is StoryState.QuestionStory.Unanswered -> {
        val content = contentItem.data as Question
        val position = contentItem.position
        // This story never lists EndToStart, so moving forward happens only through the option
        // callback, which dispatches NextStory with the chosen option.
        EpisodeViewState.Story.QuestionStory(
          position,
          content.imageUrl,
          content.imageAuthor,
          episode.stories.size,
          StableCallback { actionDispatcher.dispatch(HomeAction.Close) },
          // No swipe back on the first story
          setOfNotNull(
            DismissDirection.StartToEnd.takeIf { position != 0 }
          ),
          StableCallback { actionDispatcher.dispatch(HomeAction.PreviousStory) },
          StableCallback { actionDispatcher.dispatch(HomeAction.ImageLoaded(content.imageUrl)) },
          content.title,
          content.description,
          content.options,
          StableCallback { option: Option ->
            actionDispatcher.dispatch(HomeAction.NextStory(HomeAction.NextStory.Trigger.OptionSelected(option)))
          }
        )
      }

      is StoryState.TextStory -> {
        val storyItem = contentItem.data as Text
        createTextStory(
          episode, contentItem, storyItem.imageUrl, storyItem.imageAuthor,
          storyItem.title, storyItem.content
        )
      }

      is StoryState.QuoteStory -> {
        val storyItem = contentItem.data as Quote
        val position = contentItem.position
        // Quote stories pass no dismiss directions; moving on goes through the NextStory(0)
        // callback.
        EpisodeViewState.Story.QuoteStory(
          position,
          episode.stories.size,
          StableCallback { actionDispatcher.dispatch(HomeAction.Close) },
          StableCallback { actionDispatcher.dispatch(HomeAction.NextStory(0)) },
          storyItem.text,
          storyItem.author,
          storyItem.source,
          StableCallback { actionDispatcher.dispatch(HomeAction.QuoteEvent) },
          StableCallback { text: String -> actionDispatcher.dispatch(HomeAction.QuoteTextEvent(text)) }
        )
      }
    }
  }

  private fun createTextStory(
    episode: Episode,
    contentItem: ContentItem,
    imageUrl: String,
    backgroundAuthor: String,
    title: String,
    content: String
  ): EpisodeViewState.Story.TextStory {
    val position = contentItem.position
    // Total story count in the episode, not the current position.
    val savedCounter = episode.stories.size
    // Text stories always allow swiping EndToStart; StartToEnd is dropped at position 0, so the
    // first story gets only EndToStart.
    return EpisodeViewState.Story.TextStory(
      position,
      imageUrl,
      backgroundAuthor,
      savedCounter,
      StableCallback { actionDispatcher.dispatch(HomeAction.Close) },
      // No swipe back on the first story
      setOfNotNull(
        DismissDirection.StartToEnd.takeIf { position != 0 },
        DismissDirection.EndToStart
      ),
      StableCallback { actionDispatcher.dispatch(HomeAction.NextStory(0)) },
      StableCallback { actionDispatcher.dispatch(HomeAction.PreviousStory) },
      StableCallback { actionDispatcher.dispatch(HomeAction.ImageLoaded(imageUrl)) },
      content,
      title
    )
  }
}
