package auth

import com.jalvivo.bettermeditation.domain.core.network.token.UserNoLongerAuthorizedException
import logging.AppLogger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.auth2.RefreshTokenApi

// Refreshes the stored access token when a request is rejected, and signals a logout when the refresh token is refused.
class TokenAuthenticator(
    private val tokenApi: RefreshTokenApi,
    private val tokenStorage: TokenStorage,
    private val logoutSubjectContainer: LogoutSignal,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A missing refresh token reads as empty, and returning null hands the original failure
        // back to the caller.
        val refreshToken = tokenStorage.encryptedPreferences.getString(TokenStorage.KEY_REFRESH, "") ?: ""
        if (refreshToken.isEmpty()) {
            return null
        }
        val updatedToken = tokenApi.refreshToken(refreshToken).execute()
        return if (updatedToken.isSuccessful) {
            updatedToken.body()?.let {
                // A response body without an access token leaves storage unchanged, yet the
                // request is still retried.
                val accessToken = it.accessToken ?: return@let
                tokenStorage.encryptedPreferences.edit().apply {
                    putString(TokenStorage.KEY_ACCESS, accessToken)
                    apply()
                }
            }
            // The rejected request is resent; the bearer client's network interceptor sets the new access token on it.
            response.request
        } else {
            // Only 401 or 422 from the refresh call forces a logout; other failures just abandon
            // this retry.
            if (updatedToken.code() == 401 || updatedToken.code() == 422) {
                logoutSubjectContainer.logoutSubject.onNext(true)
                AppLogger.d(UserNoLongerAuthorizedException)
            }
            null
        }
    }
}
