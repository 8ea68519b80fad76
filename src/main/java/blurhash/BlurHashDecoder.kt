package blurhash

import kotlin.math.pow

/**
 * The pieces of the BlurHash format that the episode screen's placeholder
 * decoding calls (base-83 digits, sRGB/linear conversion, cosine tables cached by size).
 */
object BlurHashDecoder {

    private const val CHARS =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"

    val cacheCosinesX = HashMap<Int, DoubleArray>()
    val cacheCosinesY = HashMap<Int, DoubleArray>()

    /** The base-83 number that the characters from [from] until [to] write. */
    fun decode83(str: String, from: Int, to: Int): Int =
        (from until to).fold(0) { value, i -> value * 83 + CHARS.indexOf(str[i]) }

    fun srgbToLinear(colorEnc: Int): Float {
        val v = colorEnc / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    fun linearToSrgb(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) (v * 12.92f * 255f + 0.5f).toInt()
        else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
    }
}
