/*
 * Value type for one rotary scroll step, holding vertical and horizontal pixel deltas and an
 * uptime timestamp.
 */
package input.rotary

class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val uptimeMillis: Long,
    val horizontalScrollPixels: Float,
) {
    override fun equals(other: Any?): Boolean {
        return if (other is RotaryScrollEvent) {
            // Two events are equal only when both pixel deltas and the timestamp all match.
            other.verticalScrollPixels == verticalScrollPixels &&
                    other.horizontalScrollPixels == horizontalScrollPixels &&
                    other.uptimeMillis == uptimeMillis
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, with the usual multiplier of 31, so
        // equal events get the same hash.
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }

    /**
     * The output lists the horizontal delta before the timestamp, which differs from the
     * constructor's order.
     */
    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
                "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
