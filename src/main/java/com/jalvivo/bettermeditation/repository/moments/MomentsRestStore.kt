package com.jalvivo.bettermeditation.repository.moments

import api.finish.FinishRequest.FinishMomentRequest
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleMap

interface MomentsRestStore {
	fun getMoments(): SingleMap<*, *>
	/**
	 * Completes without a value once the moment is reported finished.
	 */
	fun finishMoment(finishRequest: FinishMomentRequest): Completable
}
