package com.jalvivo.bettermeditation.presentation.media.service.download

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import backend.BackendStubServer
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Accepting the terms preloads the mixer's sounds: MixerDownloadService downloads each one (from the back end's
 * stand-in on port 8090, where the app's mixer_sounds.json links them) into the app's download cache.
 */
@RunWith(RobolectricTestRunner::class)
class MixerDownloadServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun close() = closeApp(started)

    @Test
    fun acceptedTermsDownloadTheMixerSoundsIntoTheCache() {
        started = startFromLauncher(null)
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        // A device whose internet connection the system has validated (the download manager's requirement).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        app.applicationStateMachine.dispatch(UserStatusAction.UpdateAgreementState(AgreementState.Accepted))

        // Robolectric starts no service: the system's part, creating the service for each start request, is done here.
        val component = app.generatedComponent() as AppComponentImpl
        val manager = component.downloadManagerProvider.get()
        val requests = mutableMapOf<String, android.content.Intent>()
        settle {
            generateSequence { shadowOf(app).nextStartedService }
                .filter { it.component?.className == MixerDownloadService::class.java.name }
                .forEach { requests[it.getParcelableExtra<DownloadRequest>("download_request")!!.id] = it }
            requests.size == 3
        }
        val service = Robolectric.buildService(MixerDownloadService::class.java).create()
        requests.values.forEachIndexed { id, intent -> service.withIntent(intent).startCommand(0, id + 1) }
        val urls = requests.keys.toList()
        fun state(url: String) = manager.downloadIndex.getDownload(url)?.state
        settle { urls.all { state(it) == Download.STATE_COMPLETED } }
        assertEquals(setOf("silence.wav", "silence.wav?waves", "silence.wav?forest"), urls.map { it.substringAfter("/media/") }.toSet())
        val cache = component.downloadCacheProvider.get()
        urls.forEach { url ->
            assertEquals("not met: ${manager.notMetRequirements}", Download.STATE_COMPLETED, state(url))
            val size = manager.downloadIndex.getDownload(url)!!.bytesDownloaded
            assertTrue(size > 0 && cache.isCached(url, 0, size))
        }
        service.destroy()
    }
}
