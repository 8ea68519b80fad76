package progress

/**
 * Written (no file held it): the finished breathing session that `FinishBreathingSessionUseCase` sends.
 */
data class FinishBreathingSessionRequest(val meditationId: Int)
