/*
 * RxJava contract to list moment entries, load one by id, and create one from a finish request.
 */
package app.moment2

import api.finish.FinishRequest
import app.meditation.moment.MomentEntry
import io.reactivex.Single
import io.reactivex.Completable

interface MomentRepository {
    fun getMoments(): Single<List<MomentEntry>>
    fun loadMoment(momentId:Int): Single<MomentEntry>

    fun createMoment(request: FinishRequest.FinishMomentRequest): Completable
}
