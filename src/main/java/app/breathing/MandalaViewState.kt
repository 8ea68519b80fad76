/*
 * Describes what the mandala view draws: a list of points in one colour, or nothing.
 */
package app.breathing

import android.graphics.PointF
import breathing.model.Color as ColorFormatter

sealed interface MandalaViewState {
    data class Content(val points: List<PointF>, val color: ColorFormatter) : MandalaViewState
    object Empty : MandalaViewState
}
