package geometry

import kotlin.jvm.JvmInline
import kotlin.math.abs

@JvmInline
public value class Size(public val packedValue: Long) {
    public inline val width: Float
        get() {
            // Unspecified holds NaN, which never equals itself as a float, so it is found by
            // comparing packed bits.
            check(packedValue != Unspecified.packedValue) { "Size is unspecified" }
            // Width is stored in the high 32 bits.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    public inline val height: Float
        get() {
            check(packedValue != Unspecified.packedValue) { "Size is unspecified" }
            // The mask keeps only the low 32 bits, which hold height.
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

    /**
     * Either width or height, whichever is smaller in magnitude.
     */
    public val minDimension: Float get() = minOf(abs(width), abs(height))

    /** Check if a size has any non-positive dimension. */
    public fun isEmpty(): Boolean {
        // Throws for Unspecified, because reading width checks for it.
        return width <= 0.0f || height <= 0.0f
    }

    override fun toString(): String {
        // The bits are checked before reading width or height, so Unspecified prints without
        // throwing.
        return if (packedValue != Unspecified.packedValue) {
            "Size(${formatFloat(width)}, ${formatFloat(height)})"
        } else "Size.Unspecified"
    }

    public companion object {
        /** A size with zero width and height. */
        public val Zero: Size = createSize(0f, 0f)

        /** A size whose [width] and [height] are unspecified. */
        public val Unspecified: Size = createSize(Float.NaN, Float.NaN)
    }
}
