/*
 * Implements the moments remote source as a thin layer over RestApi, holding no state of its own
 * beyond the injected client.
 */
package com.jalvivo.bettermeditation.repository.moments

import com.jalvivo.bettermeditation.rest.RestApi
import api.finish.FinishRequest.FinishMomentRequest
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleMap
import app.moment.MomentModel
import identity.DataContainer
import retrofit2.Response

class MomentsRestStoreImpl(
	private val restApi: RestApi
) : MomentsRestStore {
	/**
	 * Wraps the API's Single in a SingleMap with a new MomentsResponseMapper, so no mapping runs
	 * until a subscriber arrives, and each subscription maps its own response.
	 */
	override fun getMoments(): SingleMap<Response<List<MomentModel>>, DataContainer<List<MomentModel>>> {
		// Each response is unwrapped through retrieve using its own body.
		return SingleMap(restApi.getMoments(), MomentsResponseMapper())
	}

	/**
	 * Only the meditation id is passed on, so other fields of the FinishMomentRequest never reach
	 * the server through this path.
	 */
	override fun finishMoment(finishRequest: FinishMomentRequest): Completable {
		return restApi.finishMomentMeditation(finishRequest.meditationId)
	}
}
