package com.jalvivo.bettermeditation.repository.moments

import com.jalvivo.bettermeditation.interactor.progress.journey.progress.IndexedFunctionMapper
import com.jalvivo.bettermeditation.rest.RestApi
import api.finish.FinishRequest.FinishMomentRequest
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleMap
import app.cache.toResult as retrieve
import retrofit2.Response

class MomentsRestStoreImpl(
	private val restApi: RestApi
) : MomentsRestStore {
	override fun getMoments(): SingleMap<*, *> {
		// Each response is unwrapped through retrieve using its own body; the index 1 is passed to
		// IndexedFunctionMapper as is.
		return SingleMap(
				restApi.getMoments(),
				IndexedFunctionMapper({ response: Response<*> -> response.retrieve(response.body()) }, 1)
		)
	}

	override fun finishMoment(finishRequest: FinishMomentRequest): Completable {
		// Only the meditation id from the request is sent.
		return restApi.finishMomentMeditation(finishRequest.meditationId)
	}
}
