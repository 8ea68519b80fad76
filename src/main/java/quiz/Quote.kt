/*
 * Story content with no illustration: a title, quote text and a call-to-action string.
 */
package quiz

data class Quote(
        val title: String,
        val text: String,
        val callToAction: String
) : StoryContent
