/*
 * Heading and body text attached to each quiz Option as its explanation.
 */
package quiz

data class Explanation(
        val header: String,
        val text: String
)
