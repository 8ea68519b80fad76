/*
 * Illustrated story content with a header and body text, where the blur hash may be null.
 */
package quiz

data class Text (
        override val illustration: String,
        val illustrationBlurHash: String?,
        val header: String,
        val text: String
): StoryContent, IllustratedItem
