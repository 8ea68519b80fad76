package progress

/**
 * The finished breathing session that `FinishBreathingSessionUseCase` sends.
 */
data class FinishBreathingSessionRequest(val meditationId: Int)
