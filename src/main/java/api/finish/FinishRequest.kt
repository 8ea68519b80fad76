/*
 * Sealed set of finish requests, each carrying a meditation id. The journey variant also carries
 * its journey id.
 */
package api.finish

sealed class FinishRequest {

    data class FinishMomentRequest(val meditationId: Int) : FinishRequest()

    data class FinishJourneyRequest(val journeyId: Int, val meditationId: Int) : FinishRequest()

    data class FinishSoundRequest(val meditationId: Int) : FinishRequest()

    data class FinishSleepRequest(val meditationId: Int) : FinishRequest()
}
