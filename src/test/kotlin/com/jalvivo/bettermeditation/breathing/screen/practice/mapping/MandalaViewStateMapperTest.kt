/*
 * Checks the mapping from breathing state to mandala view state. A state that holds a session
 * yields Content, whose points trace the session's phases and whose color is the session's mandala
 * color. A state without a session yields Empty.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.mapping

import android.graphics.PointF
import app.breathing.MandalaViewState
import breathing.model.BreathingPhase
import breathing.model.BreathingSession
import breathing.model.Color
import breathing.model.WarmingUpInfo
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MandalaViewStateMapperTest {
    /**
     * mapToViewState is a function-typed property, so the test calls it directly like a function.
     */
    private val mapToViewState = MandalaViewStateMapper().mapToViewState

    @Test
    fun phasesBecomeACurveFromTheTopEdgeAndNoSessionGivesNoMandala() {
        val session = BreathingSession(
            id = 1, name = "Calm", sessionDuration = 60, color = Color("#112233"), mandalaColor = Color("#445566"),
            goalTags = emptyList(), image = "", mandalaFolder = "calm", iterationsCount = 1,
            breathingPhases = listOf(BreathingPhase.Inhale(4, 0, emptyMap()), BreathingPhase.Hold(2, 0, emptyMap()), BreathingPhase.Exhale(4, 0, emptyMap())),
            warmingUpInfo = WarmingUpInfo(listOf(BreathingPhase.Inhale(3, 0, emptyMap())))
        )

        // The cast throws ClassCastException, which fails the test, if the mapper returns anything
        // other than Content.
        val state = mapToViewState(BreathingState(breathingSession = session)) as MandalaViewState.Content

        // The x values 4, 6, 10 and 13 are running sums of the phase durations: 4 for the inhale,
        // plus 2 for the hold, plus 4 for the exhale, plus 3 for the warming-up inhale.
        assertEquals(
            listOf(PointF(0f, 1f), PointF(0.5f, 1f), PointF(4f, 0f), PointF(6f, 0f), PointF(10f, 1f), PointF(13f, 0f), PointF(14f, 0f), PointF(0f, 1f), PointF(0.5f, 1f)),
            state.points
        )
        // The expected color is the mandala color, not the session's own color #112233.
        assertEquals(Color("#445566"), state.color)
        assertEquals(MandalaViewState.Empty, mapToViewState(BreathingState()))
    }
}
