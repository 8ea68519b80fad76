package interpolator

import android.view.animation.Interpolator

// Quadratic ease-in-out; input and output are in [0..1f]
class EaseInOutInterpolator : Interpolator {

    /**
     * Quadratic ease-in-out: the curve is 2x² up to 0.5, and the two halves meet at 0.5.
     */
    override fun getInterpolation(input: Float): Float {
        return if (input <= 0.5) {
            2 * (input * input)
        } else {
            // Shifts the input into [0..0.5]. At input 1: (1 - 0.5) * 1 + 0.5 = 1.
            val fromInput = input - 0.5f
            (1.0f - fromInput) * (2.0f * fromInput) + 0.5f
        }

    }
}
