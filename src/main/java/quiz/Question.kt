/*
 * Illustrated quiz story step with an optional blur hash, the prompt, a description and the answer
 * options.
 */
package quiz

data class Question(
        override val illustration: String,
        val illustrationBlurHash: String?,
        val question: String,
        val description: String,
        val options: List<Option>
) : StoryContent, IllustratedItem
