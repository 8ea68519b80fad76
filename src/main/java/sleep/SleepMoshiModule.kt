/*
 * Separate Moshi for the sleep network graph, set up the same way as the articles one.
 */
package sleep

import com.squareup.moshi.Moshi
import di.Provider
import json.KotlinAdapterFactory

object SleepMoshiModule : Provider {

	@JvmStatic
	fun provideMoshi(module: SleepNetworkModule): Moshi =
		Moshi.Builder().add(KotlinAdapterFactory()).build()
}
