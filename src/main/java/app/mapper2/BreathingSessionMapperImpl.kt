/*
 * Turns a stored breathing session model into a BreathingSession whose phase list repeats the
 * model's non-zero repeats once per cycle. The cycle count comes from a selected time, from a
 * fixed default, or from the model itself. That one count drives both the phase list and the total
 * duration. The name and goal tags are resolved through the string provider.
 */
package app.mapper2

import app.breathing.model.BreathingSessionModel
import app.breathing.model.VoiceCuePinModel as VoiceCueModel
import rounding.DurationRounder
import app.strings.ResourceStrings
import breathing.model.BreathingPhase
import breathing.model.BreathingSession
import breathing.model.Color
import breathing.model.WarmingUpInfo
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType

class BreathingSessionMapperImpl(
    private val stringProvider: ResourceStrings,
    private val useDefaultCycles: Boolean,
) : BreathingSessionMapper {

    /**
     * Keys each cue by its relativeStartTime, so if two cues share a start time the later one
     * wins. A null list gives an empty map, and an unknown type throws.
     */
    private fun List<VoiceCueModel>?.mapVoiceCues(): Map<Int, VoiceCueType> = this?.associateBy({ it.relativeStartTime }, {
        when (it.type) {
            "inhale" -> VoiceCueType.INHALE
            "hold" -> VoiceCueType.HOLD
            "exhale" -> VoiceCueType.EXHALE
            "again" -> VoiceCueType.AGAIN
            else -> error("Incorrect Voice Cue Pin Type")
        }
    }) ?: mapOf()

    override fun mapBreathingSession(
        breathingSessionModel: BreathingSessionModel,
        warmingUpInfo: WarmingUpInfo,
        selectedTimeInMinutes: Int,
    ): BreathingSession {
        // Zero-length repeats produce no phase, and they add nothing to the cycle length either.
        val repeats = breathingSessionModel.repeats.filter { it.duration != 0 }
        // With a selected time, run as many cycles as fit into it
        val repeatCount = if (selectedTimeInMinutes > 0) {
            val targetDurationInSeconds = selectedTimeInMinutes * 60f
            val cycleDuration = breathingSessionModel.repeats.sumOf { it.duration }

            // Example: 10 minutes is 600 seconds. With repeats of 4, 7 and 8 seconds the cycle is
            // 19, so 600 / 19 ≈ 31.58 is handed to DurationRounder.round to become the cycle
            // count.
            DurationRounder.round(targetDurationInSeconds / cycleDuration)
        } else if (useDefaultCycles) {
            5
        } else {
            breathingSessionModel.repeatCount
        }
        val newBreathingPhases = mutableListOf<BreathingPhase>()
        // Cycles are numbered from 0. For example, 2 cycles of inhale, hold and exhale give phases
        // tagged 0, 0, 0, 1, 1, 1, and a count of 0 gives no phases.
        for (cycle in 0 until repeatCount) {
            val phases = repeats.map {
                when (it.type) {
                    "inhale" -> BreathingPhase.Inhale(it.duration, cycle, it.voiceCuePins.mapVoiceCues())
                    "exhale" -> BreathingPhase.Exhale(it.duration, cycle, it.voiceCuePins.mapVoiceCues())
                    "hold" -> BreathingPhase.Hold(it.duration, cycle, it.voiceCuePins.mapVoiceCues())
                    else -> error("Incorrect BreathingPhaseType")
                }
            }
            phases.forEach { newBreathingPhases.add(it) }
        }
        val cycleDuration = breathingSessionModel.repeats.sumOf { it.duration }
        // For a non-negative count, this equals the sum of all phase durations, because only
        // zero-length repeats were dropped.
        val fullDuration = repeatCount * cycleDuration
        return BreathingSession(
            id = breathingSessionModel.id,
            name = stringProvider.getStringByName(breathingSessionModel.nameResId),
            breathingPhases = newBreathingPhases,
            sessionDuration = fullDuration,
            color = Color(breathingSessionModel.color),
            mandalaColor = Color(breathingSessionModel.mandalaColor),
            goalTags = breathingSessionModel.tagResIds.mapTo(mutableListOf(), stringProvider::getStringByName),
            image = breathingSessionModel.image,
            mandalaFolder = breathingSessionModel.mandalaFolder,
            iterationsCount = repeatCount,
            warmingUpInfo = warmingUpInfo,
        )
    }
}
