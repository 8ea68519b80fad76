/*
 * Dagger module supplying the course API as a Retrofit client on the injected OkHttpClient,
 * converting bodies with Moshi. Unlike the user API module it adds no RxJava call adapter, so its
 * endpoints are limited to Retrofit's default call types.
 */
package app.di2

import app.course2.CourseApi
import app.listeners.NoOpListener
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class ApiModule {

    // The base URL is the system property backend.url where set; environmentProvider is not consulted.
    @Provides
    fun provideApi(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        environmentProvider: NoOpListener,
    ): CourseApi = Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url") ?: "https://app-backend.example/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()
        .create(CourseApi::class.java)

}
