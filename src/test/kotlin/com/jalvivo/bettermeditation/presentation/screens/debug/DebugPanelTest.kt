package com.jalvivo.bettermeditation.presentation.screens.debug

import android.provider.Settings
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.request.AcceptAgreementRequest
import app.request.EmailAuthRequest
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DebugPanelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    // The touch handler's action opens the panel, which shows the account's ids; its remote-config override is
    // what the app's remote config then answers.
    @Test
    fun thePanelShowsTheIdsAndItsOverrideIsWhatTheConfigAnswers() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val appComponent = app.generatedComponent() as AppComponentImpl
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        // The push consent is decided (declined), as the activity's TermsObserver sets it once the consent is known.
        appComponent.firebaseMessagingProvider.get().onDisconnected()
        val users = appComponent.userRepositoryProvider.get()
        users.verifyAccount(AcceptAgreementRequest(1_000)).subscribeOn(Schedulers.io()).blockingAwait()
        users.signUp(EmailAuthRequest("dee-${UUID.randomUUID()}@example.com", "secret1")).subscribeOn(Schedulers.io()).blockingGet()
        val started = startFromLauncher(null)
        try {
            val activity = started.get()
            val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
                .findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
            awaitWelcome(host)
            // What ShowDebugPanelRunnable does once three fingers have been held for 10 s.
            Navigation.findNavController(activity, R.id.mainNavigationFragment).navigate(R.id.action_show_debug_panel)
            settle { (host.childFragmentManager.primaryNavigationFragment as? DebugPanelFragment)?.view != null }
            val panel = host.childFragmentManager.primaryNavigationFragment as DebugPanelFragment
            val userId = users.getUser().subscribeOn(Schedulers.io()).blockingGet().id
            val deviceId = users.getSession().subscribeOn(Schedulers.io()).blockingGet().deviceId
            settle { panel.binding.tvUserIdValue.text.toString() == "$userId" }
            assertNotEquals(-1L, userId)
            assertEquals("$userId", panel.binding.tvUserIdValue.text.toString())
            assertEquals("$deviceId", panel.binding.tvDeviceIdValue.text.toString())

            val config = appComponent.remoteConfigRepositoryProvider.get()
            assertNotEquals(AlternativeMandalaConfig.TimelineMandala, config.alternativeMandalaConfig().blockingGet())
            val timeline = (0 until panel.binding.spinnerConfig.count)
                .first { panel.binding.spinnerConfig.getItemAtPosition(it) == "android_alt_mandala  timeline" }
            panel.binding.spinnerConfig.setSelection(timeline)
            panel.binding.tvConfig.performClick()
            assertEquals(AlternativeMandalaConfig.TimelineMandala, config.alternativeMandalaConfig().blockingGet())
        } finally {
            closeApp(started)
        }
    }
}
