/*
 * Builds the Retrofit-backed SleepApi from the injected OkHttp client and Moshi.
 */
package sleep

import com.jalvivo.bettermeditation.data.sleep.rest.SleepApi
import com.google.android.gms.measurement.internal.q0_2
import com.squareup.moshi.Moshi
import di.Provider
import environment.EnvironmentProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object SleepApiModule : Provider {

	@JvmStatic
	fun provideSleepApi(
		module: SleepNetworkModule,
		okHttpClient: OkHttpClient,
		moshi: Moshi,
		environmentProvider: EnvironmentProvider
	): SleepApi {
		// Reads the same backend.url property and default as the articles API, so both APIs
		// resolve to one host.
		val baseUrl = System.getProperty("backend.url") ?: "https://api.example/"
		// Unlike ArticlesApi, this client registers an RxJava 2 call adapter, so SleepApi methods
		// may return RxJava 2 types.
		val api: SleepApi = Retrofit.Builder()
			.baseUrl(baseUrl)
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.addConverterFactory(MoshiConverterFactory.create(moshi))
			.client(okHttpClient)
			.build()
			.create(SleepApi::class.java)
		q0_2.d(api)
		return api
	}
}
