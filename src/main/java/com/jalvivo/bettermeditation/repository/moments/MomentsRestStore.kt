/*
 * Declares the remote source for moments: one call loads the moment list already mapped into a
 * DataContainer, the other reports a finished moment as a Completable.
 */
package com.jalvivo.bettermeditation.repository.moments

import api.finish.FinishRequest.FinishMomentRequest
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleMap
import app.moment.MomentModel
import identity.DataContainer
import retrofit2.Response

interface MomentsRestStore {
	fun getMoments(): SingleMap<Response<List<MomentModel>>, DataContainer<List<MomentModel>>>
	fun finishMoment(finishRequest: FinishMomentRequest): Completable
}
