/*
 * Implemented by Question and Text, which each carry an illustration string.
 */
package quiz

interface IllustratedItem {
    val illustration: String
}
