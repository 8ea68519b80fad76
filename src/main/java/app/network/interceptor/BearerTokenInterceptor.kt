/*
 * Adds an Authorization bearer header with the stored access token to every request before sending
 * it on.
 */
package app.network.interceptor

import auth.TokenStorage
import okhttp3.Interceptor
import okhttp3.Response

class BearerTokenInterceptor(private val storage: TokenStorage) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
        // With no stored token the header is still sent, holding only the prefix.
        val authToken = storage.encryptedPreferences.getString("access", "") ?: ""
        newRequest.header("Authorization", String.format("Bearer %s", authToken))
        return chain.proceed(newRequest.build())
    }
}
