/*
 * Builds GetBreathingSessionUseCase on the real repository, local store and mapper, fed by a
 * registry that holds one session. It checks how the chosen minutes set the number of breathing
 * phases and the duration, and that an unknown id fails.
 */
package com.jalvivo.bettermeditation.interactor.breathing

import app.breathing.model.BreathingPhaseModel
import app.breathing.model.BreathingSessionModel
import app.breathing.request.GetBreathingSessionRequest
import app.lookup.ObjectRegistry
import app.mapper2.BreathingSessionMapperImpl
import app.strings.ResourceStrings
import breathing.model.BreathingPhase
import com.jalvivo.bettermeditation.repository.breathing.BreathingSessionsRepositoryImpl
import com.jalvivo.bettermeditation.repository.breathing.DefaultBreathingWarmingUpInfoFactory
import com.jalvivo.bettermeditation.repository.breathing.local.BreathingSessionsLocalStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetBreathingSessionUseCaseTest {
    /**
     * The Robolectric application, used both to resolve the registry's resource id and to give the
     * mapper its strings.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One cycle is 4 s of inhaling plus 6 s of exhaling, 10 s in all, with a repeatCount of 3.
     */
    private val session = BreathingSessionModel(
        repeats = listOf(BreathingPhaseModel(4, "inhale"), BreathingPhaseModel(6, "exhale")),
        nameResId = "breathing_header", id = 1, color = "#112233", mandalaColor = "#445566", repeatCount = 3
    )

    // The sessions file as the JSON registry hands it over, looked up by the resource naming it.
    private val registry = object : ObjectRegistry {
        // Every other lookup finds nothing.
        override fun lookup(objectKey: String): Any? = null
        override fun <T> queryList(targetClass: Class<T>, jsonName: String) = ArrayList<T>()
        @Suppress("UNCHECKED_CAST")
        override fun <T> queryListById(jsonId: Int, targetClass: Class<T>): ArrayList<T> =
            if (context.getString(jsonId) == "breathing_sessions.json") arrayListOf(session as T) else ArrayList()
    }

    private val useCase = GetBreathingSessionUseCase(
        BreathingSessionsRepositoryImpl(
            BreathingSessionsLocalStore(registry),
            DefaultBreathingWarmingUpInfoFactory(),
            BreathingSessionMapperImpl(ResourceStrings(context), false)
        )
    )

    /**
     * The request is set on the use case before the Single is built, so each load replaces the one
     * before it.
     */
    private fun load(id: Int, minutes: Int) = useCase.apply { request = GetBreathingSessionRequest(id, minutes) }.buildUseCaseSingle()

    @Test
    fun theChosenTimeSetsTheCyclesAndTheWarmUpComesFirst() {
        val oneMinute = load(1, 1).blockingGet()
        assertEquals("Breathing", oneMinute.name)
        // One minute is 60 s, which at 10 s per cycle gives 6 cycles of two phases, 12 phases in
        // all.
        assertEquals(12, oneMinute.breathingPhases.size)
        assertEquals(60, oneMinute.sessionDuration)
        // The session ends on the exhale of 6 s.
        assertEquals(BreathingPhase.Exhale(6, 5, emptyMap()), oneMinute.breathingPhases.last())
        assertEquals(4, oneMinute.warmingUpInfo.phases.size)

        // With zero minutes there are 6 phases, which is the repeatCount of 3 cycles of two phases
        // each.
        assertEquals(6, load(1, 0).blockingGet().breathingPhases.size)
    }

    @Test
    fun anUnknownSessionFails() {
        // No session has id 9, so the Single ends with NoSuchElementException and no value.
        assertTrue(load(9, 1).test().errors().single() is NoSuchElementException)
    }
}
