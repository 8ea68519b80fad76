/*
 * Builds the mandala outline as a list of normalized points from the session's phases and passes
 * the session color along. Each phase moves x forward by its duration. Inhale drops y to 0, exhale
 * raises it to 1, and hold keeps the current level. The two fixed starting points wrap the traced
 * phases at both ends.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.mapping

import android.graphics.PointF
import breathing.model.BreathingPhase
import breathing.model.BreathingPhase.Exhale
import breathing.model.BreathingPhase.Hold
import breathing.model.BreathingPhase.Inhale
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import app.breathing.MandalaViewState

class MandalaViewStateMapper {

    /**
     * Both points sit at full height, at x 0 and 0.5.
     */
    private val initialPoints = listOf(PointF(START_POINT_X, MAX_HEIGHT), PointF(SECOND_POINT_X, MAX_HEIGHT))

    /**
     * Example: from (0,1), Inhale 4, Hold 2 and Exhale 4 give (4,0), (6,0) and (10,1). A closing
     * point (11,1) then follows, one unit further at the same level.
     */
    private val mapPhasesToPoints: (
        start: PointF,
        phases: List<BreathingPhase>
    ) -> List<PointF> = { start, phases ->
        val accumulator = ArrayList<PointF>(phases.size)
        val lastPoint = phases.fold(start) { last, breathingPhase ->
            when (breathingPhase) {
                is Inhale -> PointF(last.x + breathingPhase.duration, MIN_HEIGHT)
                is Exhale -> PointF(last.x + breathingPhase.duration, MAX_HEIGHT)
                is Hold -> PointF(last.x + breathingPhase.duration, last.y.cutPointOnEdge())
            }.also(accumulator::add)
        }
        val endPoint = PointF(lastPoint.x + NORMALIZED_DURATION, lastPoint.y.cutPointOnEdge())
        accumulator + endPoint
    }

    /**
     * The first warm-up phase is appended after the breathing phases, so a session with no warm-up
     * phases throws. Tracing starts from x 0, not from the second initial point.
     */
    val mapToViewState: (state: BreathingState) -> MandalaViewState = mapper@{ state ->
        val breathingSession = state.breathingSession ?: return@mapper MandalaViewState.Empty
        val startingPoint = initialPoints.first()
        val points = initialPoints + mapPhasesToPoints(
            startingPoint,
            breathingSession.breathingPhases + breathingSession.warmingUpInfo.phases.first()
        ) + initialPoints
        MandalaViewState.Content(points, breathingSession.mandalaColor)
    }

    /**
     * Snaps a height to 0 if it is exactly 0, and to 1 otherwise.
     */
    private fun Float.cutPointOnEdge(): Float =
        if (this == MIN_HEIGHT) MIN_HEIGHT else MAX_HEIGHT

    private companion object {
        const val START_POINT_X = 0.0f
        const val SECOND_POINT_X = 0.5f
        const val MIN_HEIGHT = 0f
        const val MAX_HEIGHT = 1f
        const val NORMALIZED_DURATION = 1
    }
}
