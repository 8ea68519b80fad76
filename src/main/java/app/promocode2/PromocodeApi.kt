/*
 * Retrofit endpoint that fetches one promocode as a PromocodeModel through a suspending call.
 */
package app.promocode2

import com.jalvivo.bettermeditation.data.promocode.rest.PromocodeModel
import retrofit2.http.GET
import retrofit2.http.Path

interface PromocodeApi {

    @GET("v5/promo/code/{code}/")
    suspend fun fetchPromocode(
        @Path("code", encoded = true) code: String,
    ): PromocodeModel

}
