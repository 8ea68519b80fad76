/*
 * Acts as a function from a moments response to a DataContainer, handing the response and its body
 * to toResult, imported as retrieve.
 */
package com.jalvivo.bettermeditation.repository.moments

import app.cache.toResult as retrieve
import identity.DataContainer
import app.moment.MomentModel
import retrofit2.Response

class MomentsResponseMapper: (Response<List<MomentModel>>) -> 
        DataContainer<List<MomentModel>> {

    override fun invoke(it: Response<List<MomentModel>>): DataContainer<List<MomentModel>> {

        return it.retrieve(it.body())
    }
}
