package com.jalvivo.bettermeditation.presentation.personaldata

import android.os.Looper
import android.provider.Settings
import com.appsflyer.AppsFlyerLib
import app.redux.action.AnalyticsEvent
import app.redux.action.UserStatusAction
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.DataCollectionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The personal-data collection as the app's store runs it, against the back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataCollectionStoreTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    // Once the consent lets collection start (DataCollectionObserver's action), the ids that the SDKs hold go to the
    // back end and their types count as collected; a type whose SDK is declined (Firebase here) has no id and stays due.
    @Test
    fun theSdksIdsGoToTheBackEndOnceCollectionStarts() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val component = app.generatedComponent() as AppComponentImpl
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        // The AppsFlyer SDK is one per test JVM: an earlier test's opt-out may have stopped it, as a new install's isn't.
        AppsFlyerLib.getInstance().stop(false, app)
        component.firebaseMessagingProvider.get().onDisconnected()
        component.firebaseInstallationsProvider.get().onDisconnected()
        val store = app.applicationStateMachine
        val states = store.startStateMachine().test()
        fun awaitState(done: (ApplicationState) -> Boolean): ApplicationState {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done(states.values().last()) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return states.values().last()
        }
        // The agreement lets the device register: the collection request carries its session's token.
        val tokens = component.headerTokenProvider.get().encryptedPreferences
        store.dispatch(UserStatusAction.AgreementRetry)
        awaitState { it.userState.agreementState == AgreementState.Accepted && tokens.getString("access", null) != null }

        store.dispatch(AnalyticsEvent.AnalyticsCollectionStopped)
        val collected = awaitState { it.personalDataState.dataCollectionState.let { it is DataCollectionState.AnalyticsSourcesLoaded || it is DataCollectionState.AnalyticsSourcesError } }
        assertEquals(DataCollectionState.AnalyticsSourcesLoaded, collected.personalDataState.dataCollectionState)
        val due = runBlocking { component.personalDataProvider.get().getUncollectedAnalyticsTypes(false) }
        assertFalse(due.toString(), AnalyticsType.APPSFLYER in due)
        assertTrue(due.toString(), AnalyticsType.FIREBASE in due)
    }
}
