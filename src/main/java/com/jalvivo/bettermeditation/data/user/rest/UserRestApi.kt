/*
 * Declares the Retrofit HTTP endpoints for the user account, device registration, email sign-up,
 * sign-in and password recovery, personal data, business user properties and analytics IDs. Most
 * calls return RxJava Single or Completable, imported under the aliases y_2 and a_2, so nothing
 * runs until subscribed. Two calls are suspend functions and run inside a coroutine instead.
 */
package com.jalvivo.bettermeditation.data.user.rest

import androidx.annotation.Keep
import app.analytics.ids.AnalyticsIdsBody
import app.business.BusinessUserModel
import api.model.DeviceRequestModel
import api.model.EmailAuthRequestModel
import api.model.RecoverPasswordModel
import api.model.UpdateUserPropertiesRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import io.reactivex.Completable as a_2
import io.reactivex.Single as y_2
import app.user.AccountOTT
import app.user.DeviceCreatedModel
import app.user.DeviceModel
import app.user.EmailAuthModel
import app.user.UserModel
import app.user.UserPropertiesModel

/**
 * Keep stops code shrinking from stripping this interface, which Retrofit reads only by
 * reflection.
 */
@Keep
interface UserRestApi {

    @GET("/v3/user")
    fun getUser(): y_2<UserModel>

    @PUT("/v3/user/properties")
    fun updateUser(@Body request: UpdateUserPropertiesRequest): y_2<UserPropertiesModel>

    @DELETE("/v3/user/personal_data")
    fun deletePersonalData(): a_2

    /**
     * The email goes in the query string of a GET, and only completion or an error comes back.
     */
    @GET("/v3/user/personal_data")
    fun requestPersonalData(@Query("email") email: String): a_2

    @POST("/v3/device")
    fun registerDevice(@Body request: DeviceRequestModel): y_2<DeviceCreatedModel>

    @PUT("/v3/device")
    fun updateDevice(@Body request: DeviceRequestModel): y_2<DeviceModel>

    @POST("/v3/user/account/email/signup")
    fun emailSignUp(@Body request: EmailAuthRequestModel): y_2<EmailAuthModel>

    @POST("/v3/user/account/email/signin")
    fun emailSignIn(@Body request: EmailAuthRequestModel): y_2<EmailAuthModel>

    @POST("/v3/user/account/email/recover")
    fun recoverPassword(@Body request: RecoverPasswordModel): a_2

    /**
     * Suspend call: the body is returned directly, and HTTP failures surface as thrown exceptions.
     */
    @GET("/v3/b2b/user-properties")
    suspend fun getBusinessUserProperties(): BusinessUserModel

    /**
     * JvmSuppressWildcards keeps the parameter type as List<AnalyticsIdsBody> rather than a
     * wildcard type, so Retrofit can serialize the body.
     */
    @POST("/v5/personal-data/system/collect")
    fun sendAnalyticsIds(@Body configs: List<@JvmSuppressWildcards AnalyticsIdsBody>): a_2

    @GET("/v3/user/account/ott/generate")
    suspend fun getAccountOTT(): AccountOTT

    @POST("/v3/user/account/logout")
    fun logout(): a_2
}
