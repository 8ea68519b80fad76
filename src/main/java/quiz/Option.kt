/*
 * One answer choice for a Question, flagged correct or not, with its own Explanation.
 */
package quiz

data class Option(
        val text: String,
        val isCorrect: Boolean,
        val explanation: Explanation
)
