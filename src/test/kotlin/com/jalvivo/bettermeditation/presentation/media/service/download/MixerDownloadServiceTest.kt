package com.jalvivo.bettermeditation.presentation.media.service.download

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.redux.action.SoundAction
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import backend.BackendStubServer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.settleWithClock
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
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI

/**
 * Accepting the terms preloads the mixer's sounds: MixerDownloadService downloads each one (from the back end's
 * stand-in on port 8090, where the app's mixer_sounds.json links them) into the app's download cache, from which
 * the mixer then plays them offline.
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
    fun acceptedTermsDownloadTheMixerSoundsWhichThenPlayFromTheCache() {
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

        // Offline: every connection of this JVM goes through a "proxy" that never answers.
        val silent = ServerSocket(0)
        val system = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", silent.localPort)))
            override fun connectFailed(uri: URI, address: SocketAddress, error: IOException) = Unit
        })
        try {
            val states = app.applicationStateMachine.stateStream().test()
            app.applicationStateMachine.dispatch(SoundAction.PlaySoundAction)
            settle { (states.values().last() as ApplicationState).soundState.soundList.size == 3 }
            // The sounds screen's start (PauseSoundAction, as the store names it) plays the mixer.
            app.applicationStateMachine.dispatch(SoundAction.PauseSoundAction)
            val player = component.playerProvider.get()
            // The player's thread runs its delayed work by Robolectric's clock, which only moves when the main looper
            // is idled with time (or a frame is drawn): with a still clock the player stayed buffering.
            settleWithClock(null) { player.isPlaying }
            assertEquals(Player.STATE_READY, player.playbackState)
            assertTrue(player.isPlaying)
        } finally {
            ProxySelector.setDefault(system)
            silent.close()
        }
    }
}
