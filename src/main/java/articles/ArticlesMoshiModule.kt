/*
 * Builds a new Moshi with KotlinAdapterFactory registered, which Moshi consults before its
 * built-in adapters.
 */
package articles

import com.squareup.moshi.Moshi
import di.Provider
import json.KotlinAdapterFactory

object ArticlesMoshiModule : Provider {

	@JvmStatic
	fun provideMoshi(module: ArticlesNetworkModule): Moshi =
		Moshi.Builder().add(KotlinAdapterFactory()).build()
}
