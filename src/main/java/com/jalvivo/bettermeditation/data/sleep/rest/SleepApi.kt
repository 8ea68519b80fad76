/*
 * Retrofit interface for the sleep backend: the three GET methods each emit one decoded list
 * through a Single, while the two POST methods record a finished sleep or sound meditation by id
 * and report only completion or error through a Completable.
 */
package com.jalvivo.bettermeditation.data.sleep.rest

import androidx.annotation.Keep

import com.jalvivo.bettermeditation.data.sleep.model.MoodModel
import com.jalvivo.bettermeditation.data.sleep.model.SleepModel
import com.jalvivo.bettermeditation.data.sleep.model.SoundModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

@Keep
interface SleepApi {

    @GET("/v2/moods")
    fun getMoods(): Single<List<MoodModel>>

    @GET("/v1/sleep-meditations")
    fun getSleeps(): Single<List<SleepModel>>

    @GET("/v1/sound-meditations")
    fun getSounds(): Single<List<SoundModel>>

    /**
     * Sends the id in a form-encoded request body under the meditation_id field.
     */
    @FormUrlEncoded
    @POST("/v1/history/sleep-meditations")
    fun finishSleepMeditation(@Field("meditation_id") meditationId: Int): Completable

    @FormUrlEncoded
    @POST("/v1/history/sound-meditations")
    fun finishSoundMeditation(@Field("meditation_id") meditationId: Int): Completable
}
