/*
 * Retrofit endpoint that swaps a refresh token for a new AuthModel.
 */
package app.auth2

import app.user.AuthModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RefreshTokenApi {
    @FormUrlEncoded
    @POST("/v3/user/oauth/refresh_token")
    fun refreshToken(@Field("refresh_token") refreshToken: String): Call<AuthModel>
}
