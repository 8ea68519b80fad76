/*
 * Declares how a breathing session model and its warm-up info become a BreathingSession.
 */
package app.mapper2

import app.breathing.model.BreathingSessionModel
import breathing.model.BreathingSession
import breathing.model.WarmingUpInfo

interface BreathingSessionMapper {

    /**
     * In the implementation, a selectedTimeInMinutes of 0 (the default) means no target time was
     * chosen.
     */
    fun mapBreathingSession(
        breathingSessionModel: BreathingSessionModel,
        warmingUpInfo: WarmingUpInfo,
        selectedTimeInMinutes: Int = 0,
    ): BreathingSession
}
