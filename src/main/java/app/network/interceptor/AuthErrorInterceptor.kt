/*
 * Logs each HTTP response with a status from 400 to 599 as a server error, noting whether an
 * access token is stored. Every response is returned unchanged.
 */
package app.network.interceptor

import auth.TokenStorage
import com.jalvivo.bettermeditation.domain.core.network.utils.ServerErrorException
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

class AuthErrorInterceptor(
    private val storage: TokenStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)

        when (response.code) {
            in 400..599 -> {
                // A missing or null stored value becomes empty, which is logged as none.
                val authToken = storage.encryptedPreferences.getString("access", "") ?: ""
                // Only whether a token was stored is logged, never the token itself
                val tokenState = if (authToken.isEmpty()) "none" else "present"
                AppLogger.logger.d(ServerErrorException("request = $request auth_token = $tokenState response = ${response.code}"))
            }
        }

        return response
    }
}
