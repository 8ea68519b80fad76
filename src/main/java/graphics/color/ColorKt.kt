/*
 * Parses a hex color such as "#FF0000", with or without the "#", into its Int value 16711680.
 */
package graphics.color

private const val COLOR_HEX_PREFIX: String = "#"

fun String.parseColor(): Int {
    return Integer.parseInt(removePrefix(COLOR_HEX_PREFIX), 16)
}
