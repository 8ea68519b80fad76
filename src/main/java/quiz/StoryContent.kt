package quiz

/**
 * What a story shows: a text, a question or a quote.
 */
sealed interface StoryContent
