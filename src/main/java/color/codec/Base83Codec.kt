/*
 * Decodes base-83 digit strings to integers and converts colour channels between sRGB bytes and
 * linear floats using the sRGB transfer curve.
 */
package color.codec

import kotlin.math.pow

object Base83Codec {

    /**
     * Gives each symbol its digit value: '0' is 0, 'A' is 10, 'a' is 36, '~' is 82.
     */
    val charIndex = arrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z',
        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
        'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
        'u', 'v', 'w', 'x', 'y', 'z',
        '#', '$', '%', '*', '+', ',', '-', '.', ':', ';',
        '=', '?', '@', '[', ']', '^', '_', '{', '|', '}',
        '~'
    ).withIndex().associate { it.value to it.index }

    val colorCache = HashMap<Int, DoubleArray>()
    val pixelCache = HashMap<Int, DoubleArray>()

    //================================================================================
    // Base 83
    //================================================================================

    fun decode83(str: String, fromChar: Int, toChar: Int): Int {
        var result = 0
        // Reads from fromChar inclusive to toChar exclusive, most significant digit first; five or
        // more digits can overflow Int.
        for (i in fromChar until toChar) {
            // Symbols outside the alphabet are skipped, so "1 2" decodes as 1*83+2 = 85.
            val index = charIndex[str[i]] ?: -1
            if (index != -1) result = result * 83 + index
        }
        return result
    }

    // Converts a linear channel value to an sRGB channel in 0..255.
    fun linearToSrgb(value: Float): Int {
        // Clamps, then rounds by adding 0.5; an input of 0.5 gives about 0.735*255+0.5, so 188.
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) {
            (v * 12.92f * 255f + 0.5f).toInt()
        } else {
            ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255f + 0.5f).toInt()
        }
    }

    // Converts an sRGB channel in 0..255 to a linear channel value.
    fun srgbToLinear(value: Int): Float {
        val v = value / 255f
        // Input is not clamped; 128 gives ((0.502+0.055)/1.055)^2.4 ≈ 0.216.
        return if (v <= 0.04045f) {
            v / 12.92f
        } else {
            ((v + 0.055f) / 1.055f).pow(2.4f)
        }
    }

}
