/*
 * Drives IntercomSdkManager against RecordingIntercomProxy, which logs each proxy call as a short
 * label, so tests can assert the exact calls and their order. Sign-ins before startSync do not
 * reach the proxy at all. A push token given early is sent after the first registration. After
 * logout, the next sign-in registers again.
 */
package intercom

import action.ActionDispatcher
import android.content.Context
import app.locale3.AndroidLocaleProvider
import app.preferences.UserPreferencesStore
import app.topic.Topic
import app.user.model.Account
import app.user.model.User
import com.jalvivo.bettermeditation.sdkmanagement.data.StrictlyNecessarySdksInteractionStore
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IntercomSdkManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = UserPreferencesStore(
        context.getSharedPreferences("user", Context.MODE_PRIVATE),
        context.getSharedPreferences("global", Context.MODE_PRIVATE)
    )
    private val proxy = RecordingIntercomProxy()
    private val manager = IntercomSdkManager(
        preferences,
        IntercomDataMapperImpl(AndroidLocaleProvider(context.resources)),
        StrictlyNecessarySdksInteractionStore(context),
        proxy,
        ActionDispatcher()
    )
    private val user = User(7, true, listOf(46), emptyList(), emptyList(), Account.GuestAccount)

    @Test
    fun aTokenGivenBeforeIntercomOpensIsSentWhenTheUserRegisters() {
        // setUserId is given the push token before startSync; the log below shows that it is held
        // and sent after registering.
        manager.setUserId("push-token")
        manager.signInWithToken(user, Topic.NoneTopic, null)
        // Nothing reaches the proxy before startSync, not even init.
        assertEquals(emptyList<String>(), proxy.calls)
        assertFalse(manager.checkAccess(user))

        manager.startSync()
        manager.signInWithToken(user, Topic.NoneTopic, null)
        manager.signInWithToken(user, Topic.NoneTopic, null)

        // Two sign-ins give one registration and one token send, which follows handlePushMessage,
        // but two updates; no init entry appears.
        assertEquals(
            listOf("register 7", "handlePushMessage", "token push-token", "update", "update"),
            proxy.calls
        )
        assertTrue(manager.checkAccess(user))
    }

    @Test
    fun logoutClearsTheRegistrationSoTheNextSignInRegistersAgain() {
        manager.startSync()
        manager.signInWithToken(user, Topic.NoneTopic, null)
        manager.logout()
        // Clearing the log after logout leaves only the new sign-in's calls, and the first of
        // these must be a fresh registration.
        proxy.calls.clear()

        manager.signInWithToken(user, Topic.NoneTopic, null)

        assertEquals("register 7", proxy.calls.first())
    }

    /**
     * Imitates IntercomProxy without the SDK: each call appends a label, with the argument where
     * it tells calls apart. isIntercomPush and getUnreadConversationCount answer a fixed false and
     * 0.
     */
    private class RecordingIntercomProxy : IntercomProxy {
        val calls = mutableListOf<String>()
        override fun handlePushMessage() { calls += "handlePushMessage" }
        override fun handlePush(message: Map<String, String>) { calls += "handlePush" }
        override fun isIntercomPush(message: Map<String, String>) = false
        override fun init() { calls += "init" }
        override fun updateUser(userAttributes: UserAttributes) { calls += "update" }
        override fun getUnreadConversationCount() = 0
        override fun sendPushToken(token: String) { calls += "token $token" }
        /**
         * A null registration logs as "register null".
         */
        override fun registerUser(registration: Registration?) { calls += "register ${registration?.userId}" }
        override fun displayMessenger() { calls += "displayMessenger" }
        override fun logout() { calls += "logout" }
    }
}
