/*
 * Declares the HTTP endpoints that Retrofit turns into RxJava calls for meditation content,
 * completion history, progress and purchase reporting. Reads return y_2 (Single), and the history
 * and progress writes return a_2 (Completable).
 */
package com.jalvivo.bettermeditation.rest

import androidx.annotation.Keep
import journey.JourneyModel
import journey.JourneyProgressRequest
import app.moment.MomentModel
import com.jalvivo.bettermeditation.rest.models.progress.ProgressModel
import app.purchase.model.PurchasesModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Completable as a_2
import io.reactivex.Single as y_2

@Keep
interface RestApi {

    @GET("/v2/moment-meditations")
    fun getMoments(): y_2<Response<List<MomentModel>>>

    @GET("/v2/journeys")
    fun getJourneys(): y_2<Response<List<JourneyModel>>>

    /**
     * FormUrlEncoded sends the Field parameters as a form body, for example meditation_id=12.
     */
    @POST("/v1/history/moment-meditations")
    @FormUrlEncoded
    fun finishMomentMeditation(@Field("meditation_id") meditationId: Int): a_2

    @POST("/v1/progress/journeys")
    @FormUrlEncoded
    fun finishJourneyMeditation(
        @Field("journey_id") journeyId: Int,
        @Field("meditation_id") meditationId: Int
    ): a_2

    /* Progress */

    @POST("/v2/progress")
    fun sendUserJourneys(@Body journeysProgress: JourneyProgressRequest): a_2

    /**
     * Wrapping in Response lets a non-2xx status arrive as a value, while getPurchases errors on
     * it instead.
     */
    @GET("/v1/progress")
    fun getProgress(): y_2<Response<ProgressModel>>

    /* Breath work */

    @POST("/v1/history/breathing-meditations")
    @FormUrlEncoded
    fun finishBreathingSession(@Field("meditation_id") meditationId: Int): a_2

    /* Payment */

    @GET("/v3/purchases")
    fun getPurchases(@Query("sources[]") sources: String): y_2<PurchasesModel>

    /**
     * sendSubscription and sendProduct post the same three fields to different paths, and the Any
     * reply only signals success or failure.
     */
    @POST("/v1/android/subscriptions")
    @FormUrlEncoded
    fun sendSubscription(
        @Field("product_id") productId: String,
        @Field("order_id") orderId: String,
        @Field("purchase_token") purchaseToken: String
    ): y_2<Any>

    @POST("/v1/android/products")
    @FormUrlEncoded
    fun sendProduct(
        @Field("product_id") productId: String,
        @Field("order_id") orderId: String,
        @Field("purchase_token") purchaseToken: String
    ): y_2<Any>

    /**
     * An absolute URL overrides the base URL, and the header asks caches to revalidate instead of
     * serving a stored reply.
     */
    @Headers("Cache-control: no-cache")
    @GET("https://check-translation.example")
    fun checkObviBexNetwork(): a_2
}
