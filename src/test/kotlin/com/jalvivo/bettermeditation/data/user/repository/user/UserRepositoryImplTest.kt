package com.jalvivo.bettermeditation.data.user.repository.user

import agreements.AgreementMapper
import android.provider.Settings
import androidkeystore.AndroidKeyStoreStandIn
import androidx.room.EmptyResultSetException
import androidx.room.Room
import api.model.EmailAuthRequestModel
import app.analytics2.DeviceIdProvider
import app.cache.CacheTrackerImpl
import app.label.Labeled
import app.locale3.AndroidLocaleProvider
import app.request.AcceptAgreementRequest
import app.request.EmailAuthRequest
import app.user.AuthModel
import app.user.DeviceCreatedModel
import app.user.DeviceModel
import app.user.EmailAccountModel
import app.user.EmailAuthModel
import app.user.EmailUserModel
import app.user.UserPropertiesModel
import app.user.model.Account
import auth.TokenStorage
import com.jalvivo.bettermeditation.data.user.rest.UserRestApi
import com.jalvivo.bettermeditation.database.AppDatabase
import com.jalvivo.bettermeditation.utils.device.DeviceManagerImpl
import data.mapper.DeviceMapper
import data.mapper.UserMapper
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val sent = mutableListOf<Pair<String, Any?>>()
    private val auth = AuthModel("access-1", 3600, "bearer", "refresh-1")
    private val device = DeviceModel(5, "uuid-5", "hw", "push", "adv", "UTC")

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args ->
            sent += m.name to args?.firstOrNull(); answer(m.name)
        } as T

    private val api = fake<UserRestApi> {
        when (it) {
            "registerDevice" -> Single.just(DeviceCreatedModel(device, auth))
            "emailSignUp" -> Single.just(
                EmailAuthModel(EmailUserModel(UserPropertiesModel(42, true, listOf(3), 1L), EmailAccountModel("a@b.c", true)), auth, device)
            )
            else -> error(it)
        }
    }

    private val tokens = AndroidKeyStoreStandIn.install().let { TokenStorage(context) }

    init {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
    }

    private val repository = UserRepositoryImpl(
        db.getUserPreferencesDao(), UserRestHolder(api), UserMapper, DeviceMapper,
        AgreementMapper(DeviceManagerImpl(context, AndroidLocaleProvider(context.resources), fake<DeviceIdProvider> { "fcm" }, fake<Labeled> { "adv" })),
        tokens, CacheTrackerImpl(),
    )

    @After
    fun close() = db.close()

    @Test
    fun theDeviceIsRegisteredOnceAndOnlyAfterTheAgreement() {
        repository.observeState().test().assertError(EmptyResultSetException::class.java)

        repository.verifyAccount(AcceptAgreementRequest(1_000)).blockingAwait()
        assertEquals(5L, repository.observeState().blockingGet().deviceId)
        assertEquals(5L, repository.observeState().blockingGet().deviceId)

        assertEquals(1, sent.count { it.first == "registerDevice" })
        assertEquals("access-1", tokens.encryptedPreferences.getString("access", null))
        // The agreement is kept, now marked as sent.
        assertEquals(true, db.getUserPreferencesDao().getAgreement().blockingGet().sent)
    }

    @Test
    fun signingUpStoresTheUserWithItsEmailAccount() {
        repository.verifyAccount(AcceptAgreementRequest(1_000)).blockingAwait()
        val user = repository.signUp(EmailAuthRequest("a@b.c", "secret")).blockingGet()

        assertEquals(42L, user.id)
        assertEquals(Account.EmailAccount("a@b.c", true), user.account)
        val request = sent.single { it.first == "emailSignUp" }.second as EmailAuthRequestModel
        assertEquals("secret", request.createEmailAccount.password)
        assertEquals(1_000L, request.device.agreementTime)
        assertEquals("refresh-1", tokens.encryptedPreferences.getString("refresh", null))
    }
}
