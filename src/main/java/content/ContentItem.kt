package content

import quiz.StoryContent

/**
 * One story of an episode.
 */
data class ContentItem(val content: StoryContent)
