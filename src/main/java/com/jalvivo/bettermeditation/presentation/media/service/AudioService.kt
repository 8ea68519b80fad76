package com.jalvivo.bettermeditation.presentation.media.service

import android.app.PendingIntent
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import app.notification.PlayerNotificationAdapter
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.google.android.exoplayer2.q_2
import javax.inject.Inject
import uj.i_2
import viewmodel.ViewModelFactoryAdapter

internal class AudioService : AudioServiceBase(), LifecycleOwner {

    /**
     * A root is returned only when the caller's package equals this app's. Every other caller gets
     * null.
     */
    override fun c(clientPackageName: String): o2.b_2.a_2? {
        uv.a_2.a.a("onGetRoot")
        return if (clientPackageName == packageName) {
            o2.b_2.a_2(null, "Example Audio")
        } else {
            null
        }
    }

    override fun d(
        parentId: String,
        result: o2.b_2.g_2<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        uv.a_2.a.a("onLoadChildren")
        result.b()
    }

    @Inject
    lateinit var viewModelProvider: er.a_2<AudioViewModel>
    lateinit var viewModel: AudioViewModel

    lateinit var lifecycleRegistry: LifecycleRegistry

    @Inject
    lateinit var mediaSession: MediaSessionCompat

    @Inject
    lateinit var player: q_2

    @Inject
    lateinit var mediaSessionConnector: zh.a_2

    @Inject
    lateinit var notificationManager: i_2

    @Inject
    lateinit var queueNavigator: MediaDescriptionAdapter

    @Inject
    lateinit var notificationDescriptionAdapter: PlayerNotificationAdapter

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val store = ViewModelStore()


    override fun onCreate() {
        super.onCreate()

        // This must be set before anything reads lifecycle, because the getter throws on an
        // uninitialized lateinit. lifecycleScope below depends on it.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        // The ViewModel lives in the service's own store, which is cleared in onDestroy.
        viewModel = ViewModelProvider(
            store, ViewModelFactoryAdapter(viewModelProvider)
        )[AudioViewModel::class.java]

        mediaSession.isActive = true
        e(mediaSession.sessionToken)

        // Registers the queue navigator as a command receiver in place of the previous one
        val currentNavigator = mediaSessionConnector.k
        // Identity check: receivers change only for a different navigator. Removing the old one
        // first and checking contains keeps both from receiving commands and stops queueNavigator
        // being added twice.
        if (currentNavigator !== queueNavigator) {
            val commandReceivers = mediaSessionConnector.d
            if (currentNavigator != null) {
                commandReceivers.remove(currentNavigator)
            }
            mediaSessionConnector.k = queueNavigator
            if (!commandReceivers.contains(queueNavigator)) {
                commandReceivers.add(queueNavigator)
            }
        }
        mediaSessionConnector.f(player)

        // Hands the session token to the notification manager, refreshing it only on change
        val sessionToken = mediaSession.sessionToken
        if (!xj.r0_2.a(notificationManager.t, sessionToken)) {
            notificationManager.t = sessionToken
            notificationManager.b()
        }

        notificationManager.c(player)

        // Collection starts right away because the state was set to CREATED above. It stops when
        // the state becomes DESTROYED.
        lifecycleScope.launchWhenCreated {
            viewModel.uiState.collect { state ->
                notificationDescriptionAdapter.title = state.title
                notificationDescriptionAdapter.subText = state.subtitle
                notificationDescriptionAdapter.description = state.description
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // emissions. FLAG_IMMUTABLE is required when targeting Android 12 and later.
                notificationDescriptionAdapter.pendingIntent = PendingIntent.getActivity(
                    this@AudioService,
                    0,
                    Intent(
                        this@AudioService,
                        HomeActivity::class.java
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // All four flags follow the single isNotificationActionsEnabled value. Each
                // compare-then-set skips the refresh when nothing changed.
                if (notificationManager.u != state.isNotificationActionsEnabled) {
                    notificationManager.u = state.isNotificationActionsEnabled
                    notificationManager.b()
                }
                if (notificationManager.w != state.isNotificationActionsEnabled) {
                    notificationManager.w = state.isNotificationActionsEnabled
                    notificationManager.b()
                }
                if (notificationManager.v != state.isNotificationActionsEnabled) {
                    notificationManager.v = state.isNotificationActionsEnabled
                    notificationManager.b()
                }
                if (notificationManager.x != state.isNotificationActionsEnabled) {
                    notificationManager.x = state.isNotificationActionsEnabled
                    notificationManager.b()
                }
                if (notificationManager.D != state.priority) {
                    notificationManager.D = state.priority
                    notificationManager.b()
                }
                // stopForeground(false) leaves the notification shown. If removeNotification is
                // also true, the next call removes it.
                if (state.keepForeground) {
                    stopForeground(false)
                }
                if (state.removeNotification) {
                    stopForeground(true)
                    notificationManager.c(null)
                } else {
                    notificationManager.c(player)
                }
            }
        }
    }

    override fun onDestroy() {
        // DESTROYED is set first so the collecting coroutine is cancelled before the session is
        // released.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        mediaSession.isActive = false
        mediaSession.release()
        notificationManager.c(null)
        store.clear()
        super.onDestroy()
    }

}
