package app.moment2

import api.finish.FinishRequest
import app.meditation.moment.MomentEntry
import io.reactivex.Single as j_2
import io.reactivex.Completable as a_2
import io.reactivex.Single as y_2

/**
 * Lists moments, loads one by id, and creates one from a finish request.
 */
interface MomentRepository {
    fun getMoments(): y_2<List<MomentEntry>>
    fun loadMoment(momentId:Int): j_2<MomentEntry>

    fun createMoment(request: FinishRequest.FinishMomentRequest): a_2
}
