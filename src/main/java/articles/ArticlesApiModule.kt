/*
 * Creates the Retrofit-backed ArticlesApi from the injected OkHttp client and Moshi, resolving the
 * base URL each time it is called.
 */
package articles

import com.jalvivo.bettermeditation.data.articles.rest.ArticlesApi
import com.google.android.gms.measurement.internal.q0_2
import com.squareup.moshi.Moshi
import di.Provider
import environment.EnvironmentProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ArticlesApiModule : Provider {

	@JvmStatic
	fun provideArticlesApi(
		module: ArticlesNetworkModule,
		okHttpClient: OkHttpClient,
		moshi: Moshi,
		environmentProvider: EnvironmentProvider
	): ArticlesApi {
		// The backend.url system property wins when it is set. Retrofit rejects a base URL whose
		// path lacks a trailing slash.
		val baseUrl = System.getProperty("backend.url") ?: "https://api.example/"
		val api: ArticlesApi = Retrofit.Builder()
			.baseUrl(baseUrl)
			.addConverterFactory(MoshiConverterFactory.create(moshi))
			.client(okHttpClient)
			.build()
			.create(ArticlesApi::class.java)
		q0_2.d(api)
		return api
	}
}
