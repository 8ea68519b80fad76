/*
 * Exercises the user repository against an in-memory database, TokenStorage and the back-end stub
 * reached over HTTP through the real API module. Kotlin runs property initializers and the init
 * block in declaration order. The key store is therefore installed and the Android id set before
 * `repository` is built. The two tests cover device registration after the agreement, and signing
 * up and then signing in.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import agreements.AgreementMapper
import android.provider.Settings
import androidkeystore.AndroidKeyStoreStandIn
import androidx.room.EmptyResultSetException
import androidx.room.Room
import app.analytics2.DeviceIdProvider
import app.cache.CacheTrackerImpl
import app.database.converter.GsonHelper
import app.di.user.UserApiModule
import app.label.Labeled
import app.listeners.NoOpListener
import app.locale3.AndroidLocaleProvider
import app.request.AcceptAgreementRequest
import app.request.EmailAuthRequest
import app.user.model.Account
import auth.TokenStorage
import backend.BackendStubServer
import com.jalvivo.bettermeditation.database.AppDatabase
import com.jalvivo.bettermeditation.utils.device.DeviceManagerImpl
import data.mapper.DeviceMapper
import data.mapper.UserMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.lang.reflect.Proxy
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * A random address means each sign-up creates an account the stub has not already seen.
     */
    private val email = "user-${UUID.randomUUID()}@example.com"
    /**
     * Builds a dynamic proxy of interface T. Every method, including toString and equals, returns
     * answer(methodName). The lambdas below ignore the name, so every call returns one fixed
     * string.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * AndroidKeyStoreStandIn.install() runs before TokenStorage is constructed, because
     * TokenStorage needs a key store in the Robolectric process.
     */
    private val tokens = AndroidKeyStoreStandIn.install().let { TokenStorage(context) }

    init {
        // Robolectric leaves ANDROID_ID unset, and device registration reads it.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        // The url is read here for its side effect, before the repository field below is
        // initialized.
        BackendStubServer.url
    }

    // Built as the DI root builds it, talking to the back end's stand-in.
    private val repository = UserRepositoryImpl(
        db.getUserPreferencesDao(),
        UserRestHolder(UserApiModule.provideUserApi(OkHttpClient(), GsonHelper().gson, NoOpListener())),
        UserMapper, DeviceMapper,
        AgreementMapper(DeviceManagerImpl(context, AndroidLocaleProvider(context.resources), fake<DeviceIdProvider> { "fcm" }, fake<Labeled> { "adv" })),
        tokens, CacheTrackerImpl(),
    )

    @After
    fun close() = db.close()

    @Test
    fun theDeviceIsRegisteredOnceAndOnlyAfterTheAgreement() {
        // Before any agreement nothing is stored, so observeState fails with Room's
        // EmptyResultSetException instead of emitting.
        repository.observeState().test().assertError(EmptyResultSetException::class.java)

        // 1_000 is the agreement's time. Accepting it is what registers the device.
        repository.verifyAccount(AcceptAgreementRequest(1_000)).blockingAwait()
        val deviceId = repository.observeState().blockingGet().deviceId
        // A second read returns the same deviceId, so the device was registered only once.
        assertEquals(deviceId, repository.observeState().blockingGet().deviceId)

        // Registration stores an access token in the encrypted preferences under "access".
        assertNotNull(tokens.encryptedPreferences.getString("access", null))
        // The agreement is kept, now marked as sent.
        assertEquals(true, db.getUserPreferencesDao().getAgreement().blockingGet().sent)
    }

    @Test
    fun signingUpThenSigningInGivesTheSameUserAndAWrongPasswordIsRefused() {
        repository.verifyAccount(AcceptAgreementRequest(1_000)).blockingAwait()
        // The agreement is accepted first, as in the test above, so a registered device exists
        // before the sign-up.
        val user = repository.signUp(EmailAuthRequest(email, "secret")).blockingGet()
        assertEquals(Account.EmailAccount(email, false), user.account)
        assertNotNull(tokens.encryptedPreferences.getString("refresh", null))

        // The stub rejects the wrong password with an HTTP error, which reaches the caller as
        // retrofit's HttpException.
        repository.signIn(EmailAuthRequest(email, "wrong")).test().assertError(HttpException::class.java)
        assertEquals(user.id, repository.signIn(EmailAuthRequest(email, "secret")).blockingGet().id)
    }
}
