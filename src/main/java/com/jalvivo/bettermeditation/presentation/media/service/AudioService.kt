/*
 * Runs playback as a media browser service that accepts only its own package, wires the injected
 * ExoPlayer to the media session and notification manager, and drives the notification from
 * AudioViewModel state. The service is its own LifecycleOwner. onCreate moves it to CREATED, which
 * starts collecting uiState in lifecycleScope, and onDestroy moves it to DESTROYED, which cancels
 * that collection before teardown. Each state update rewrites the notification text, the tap
 * intent, the skip buttons and the foreground status.
 */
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
import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import javax.inject.Inject
import javax.inject.Provider
import logging.AppLogger
import viewmodel.ViewModelFactoryAdapter

class AudioService : AudioServiceBase(), LifecycleOwner {

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        AppLogger.d("onGetRoot")
        // Clients from any other package get null, which refuses their connection; onLoadChildren
        // ignores the root id.
        return if (clientPackageName == packageName) {
            BrowserRoot("Example Audio", null)
        } else {
            null
        }
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        AppLogger.d("onLoadChildren")
        // Detaching defers the result, so returning here without sendResult does not complete the
        // request.
        result.detach()
    }

    @Inject
    lateinit var viewModelProvider: Provider<AudioViewModel>
    /**
     * Built in onCreate from viewModelProvider and owned by store, so it lives until store.clear()
     * runs in onDestroy.
     */
    lateinit var viewModel: AudioViewModel

    lateinit var lifecycleRegistry: LifecycleRegistry

    @Inject
    lateinit var mediaSession: MediaSessionCompat

    @Inject
    lateinit var player: ExoPlayer

    @Inject
    lateinit var mediaSessionConnector: MediaSessionConnector

    @Inject
    lateinit var notificationManager: PlayerNotificationManager

    @Inject
    lateinit var queueNavigator: MediaDescriptionAdapter

    @Inject
    lateinit var notificationDescriptionAdapter: PlayerNotificationAdapter

    /**
     * lifecycleRegistry is lateinit, so reading lifecycle, including through lifecycleScope,
     * before onCreate throws UninitializedPropertyAccessException.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val store = ViewModelStore()


    override fun onCreate() {
        super.onCreate()

        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        viewModel = ViewModelProvider(
            store, ViewModelFactoryAdapter(viewModelProvider)
        )[AudioViewModel::class.java]

        mediaSession.isActive = true
        sessionToken = mediaSession.sessionToken

        // Registers the queue navigator as a command receiver in place of the previous one
        mediaSessionConnector.setQueueNavigator(queueNavigator)
        mediaSessionConnector.setPlayer(player)

        // Hands the session token to the notification manager, refreshing it only on change
        notificationManager.setMediaSessionToken(mediaSession.sessionToken)

        notificationManager.setPlayer(player)

        // The block runs while the lifecycle is at least CREATED and is cancelled when onDestroy
        // sets DESTROYED.
        lifecycleScope.launchWhenCreated {
            viewModel.uiState.collect { state ->
                notificationDescriptionAdapter.title = state.title
                notificationDescriptionAdapter.subtitle = state.description
                notificationDescriptionAdapter.artworkUrl = state.imageUrl
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across states
                // and updates it in place, and FLAG_IMMUTABLE stops the receiver from altering the
                // HomeActivity intent.
                notificationDescriptionAdapter.pendingIntent = PendingIntent.getActivity(
                    this@AudioService,
                    0,
                    Intent(
                        this@AudioService,
                        HomeActivity::class.java
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // All four flags follow the single needSecondaryControl value (the previous and
                // next actions, in the full and the compact view).
                notificationManager.setUsePreviousAction(state.needSecondaryControl)
                notificationManager.setUsePreviousActionInCompactView(state.needSecondaryControl)
                notificationManager.setUseNextAction(state.needSecondaryControl)
                notificationManager.setUseNextActionInCompactView(state.needSecondaryControl)
                // stopForeground(false) leaves the foreground state but keeps the notification, so
                // the user can swipe it away while the player stays attached.
                if (state.canSwipe) {
                    stopForeground(false)
                }
                // If both flags are set, the notification is removed after the swipe step, and
                // detaching the player stops the manager from posting it again; any other state
                // reattaches the player.
                if (state.removeNotification) {
                    stopForeground(true)
                    notificationManager.setPlayer(null)
                } else {
                    notificationManager.setPlayer(player)
                }
            }
        }
    }

    override fun onDestroy() {
        // Setting DESTROYED first cancels the uiState collection, so no update touches the session
        // or the notification manager after they are released.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        mediaSession.isActive = false
        mediaSession.release()
        notificationManager.setPlayer(null)
        store.clear()
        super.onDestroy()
    }

}
