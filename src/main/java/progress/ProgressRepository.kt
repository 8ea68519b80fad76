package progress

import com.jalvivo.bettermeditation.rest.RestApi
import io.reactivex.Completable

/**
 * Sends a finished breathing session to the back end's history.
 */
class ProgressRepository(private val restApi: RestApi) {

    fun finishSession(request: FinishBreathingSessionRequest): Completable =
        restApi.finishBreathingSession(request.meditationId)
}
