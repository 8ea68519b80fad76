/*
 * Dagger module that builds the user REST API client as a Retrofit instance using the injected
 * OkHttpClient, Gson for body conversion and the RxJava2 call adapter, so endpoint methods can
 * return RxJava 2 types.
 */
package app.di.user

import app.listeners.NoOpListener
import com.jalvivo.bettermeditation.data.user.rest.UserRestApi
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
object UserApiModule {

    // The base URL is the system property backend.url where set; environmentProvider is not consulted.
    @Provides
    fun provideUserApi(
        okHttpClient: OkHttpClient,
        gson: Gson,
        environmentProvider: NoOpListener
    ): UserRestApi {
        // A new Retrofit instance is built on every provision because the method carries no scope
        // annotation, and the fallback base URL ends in a slash because Retrofit rejects a base
        // URL whose path does not.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url") ?: "https://app-backend.example/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(UserRestApi::class.java)
    }
}
