/*
 * Drives the app's generated component under Robolectric against BackendStubServer. registeredApp
 * gets the device registered and its tokens stored. Each test then spoils tokens in the encrypted
 * preferences and calls getAccountOTT through the user repository. The companion's @BeforeClass
 * starts the server before any component is built, so the app's clients reach it.
 */
package auth

import android.os.Looper
import android.provider.Settings
import app.redux.action.UserStatusAction
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/** A refused access token is refreshed through the app's clients, against the back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reading url starts the server once and sets backend.url; the returned value itself
            // is not needed here.
            BackendStubServer.url
        }
    }

    /** Starts the app's store and accepts the terms, so that the device registers and its tokens are stored. */
    private fun registeredApp(): AppComponentImpl {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        // Robolectric's device has no Android id of its own, so one is set before registration.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        val component = app.generatedComponent() as AppComponentImpl
        // Takes both Firebase providers offline, as no Google server answers under test.
        component.firebaseMessagingProvider.get().onDisconnected()
        component.firebaseInstallationsProvider.get().onDisconnected()
        val store = app.applicationStateMachine
        // Subscribing starts the store, which must happen before the dispatch below can be
        // handled.
        store.startStateMachine().test()
        val tokens = component.headerTokenProvider.get().encryptedPreferences
        store.dispatch(UserStatusAction.AgreementRetry)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, running main-looper work between checks, until the refresh token
        // shows up. The tests then assert on it or overwrite it.
        while (tokens.getString(TokenStorage.KEY_REFRESH, null) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return component
    }

    // The user API refuses the spoiled token; the authenticator refreshes it and the retried request succeeds.
    @Test
    fun aRefusedAccessTokenIsRefreshedAndTheRequestRetried() {
        val component = registeredApp()
        val tokens = component.headerTokenProvider.get().encryptedPreferences
        assertNotEquals(null, tokens.getString(TokenStorage.KEY_REFRESH, null))
        // commit() writes at once, so the repository's next request sends the spoiled token.
        tokens.edit().putString(TokenStorage.KEY_ACCESS, "spoiled").commit()

        val ott = runBlocking { component.userRepositoryProvider.get().getAccountOTT() }

        assertTrue(ott.isNotEmpty())
        val refreshed = tokens.getString(TokenStorage.KEY_ACCESS, "")!!
        assertNotEquals("spoiled", refreshed)
        assertTrue(refreshed.isNotEmpty())
    }

    // A refused refresh token gives the caller the 401 and signals the log-out.
    @Test
    fun aRefusedRefreshTokenSignalsTheLogout() {
        val component = registeredApp()
        val tokens = component.headerTokenProvider.get().encryptedPreferences
        tokens.edit().putString(TokenStorage.KEY_ACCESS, "spoiled").putString(TokenStorage.KEY_REFRESH, "spoiled").commit()
        // Subscribed before the call, so the log-out value cannot be missed.
        val logouts = component.logoutSubjectProvider.get().logoutSubject.test()

        // runCatching turns the thrown HttpException into a value that can be inspected.
        val failure = runCatching { runBlocking { component.userRepositoryProvider.get().getAccountOTT() } }.exceptionOrNull()

        assertEquals(401, (failure as HttpException).code())
        logouts.assertValue(true)
    }
}
