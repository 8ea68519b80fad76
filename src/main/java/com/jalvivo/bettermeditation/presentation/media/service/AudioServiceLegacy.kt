/*
 * Keeps audio playback running as a media browser service with a media-style notification.
 * onCreate activates the injected media session, gives its token to browser clients and to a
 * controller, plugs the ExoPlayer, playback preparer and queue navigator into the session
 * connector, and registers the noisy-audio and notification-action receivers. It also makes itself
 * the audioServiceManager listener before that manager starts observing player state.
 * updateNotification builds or removes the notification from the controller's metadata and session
 * activity, and updateSessionActivity sets that activity, so a non-idle state with no session
 * activity leaves the notification unchanged. onDestroy undoes these steps, unregistering each
 * receiver from the context it was registered on.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import audio2.AudioData.JourneyAudioData
import audio2.AudioData.MomentAudioData
import audio2.AudioData.SleepAudioData
import audio2.AudioData.SoundAudioData
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import logging.AppLogger
import javax.inject.Inject
import app.notification.PlaybackState as NotificationState
import breathing.PlayerState

/**
 * The notification always uses id 111, shared by startForeground, notify and cancel, so each call
 * replaces or removes the same notification.
 */
class AudioServiceLegacy : AudioServiceLegacyBase(), PlayerStateListener {

    /**
     * Posts and cancels notification 111 outside startForeground: for paused updates, when the
     * display icon is missing, and on destroy.
     */
    @Inject
    lateinit var notificationManager: NotificationManagerCompat

    /**
     * Its token and controller are read in onCreate, and its controller's metadata is checked for
     * the display icon.
     */
    @Inject
    lateinit var mediaSession: MediaSessionCompat

    // Service declares a hidden setForeground(boolean); the setter takes another JVM name.
    @set:JvmName("setInForeground")
    var isForeground = false

    /**
     * Created in onCreate only when the session has a token; updateNotification reads it, so
     * calling that before onCreate, or with no token, throws UninitializedPropertyAccessException.
     */
    lateinit var controller: MediaControllerCompat

    /**
     * Idle removes the foreground notification. Any other state rebuilds the notification from
     * scratch, and nothing is posted unless the state carries audio source data and the controller
     * has both metadata and a session activity.
     */
    override fun updateNotification(notificationState: NotificationState) {
        when (notificationState) {
            is NotificationState.Idle -> stopForeground(true)
            else -> {
                val metadata: MediaMetadataCompat? = controller.metadata
                val sessionActivity: PendingIntent? = controller.sessionActivity
                if (notificationState.audioSourceData == null || metadata == null || sessionActivity == null) return
                val holder = notificationBuilder
                val systemNotificationManager = holder.notificationManager
                val context = holder.context
                // Creates the low-importance channel only the first time; the builder below uses
                // the same id string, so the two must stay equal.
                if (systemNotificationManager.getNotificationChannel("com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING") == null) {
                    val channel = NotificationChannel(
                        "com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING",
                        context.getString(R.string.notification_channel),
                        NotificationManager.IMPORTANCE_LOW,
                    )
                    channel.description = context.getString(R.string.notification_channel_description)
                    systemNotificationManager.createNotificationChannel(channel)
                }
                val builder = NotificationCompat.Builder(context, "com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING")
                val description = metadata.description
                // Sleep and sound audio get previous and next actions around the play or pause
                // action. Example: a running sleep track yields previous, pause, next at indices
                // 0, 1, 2, while a running journey yields only pause at index 0.
                if (notificationState.audioSourceData is SleepAudioData || notificationState.audioSourceData is SoundAudioData) {
                    builder.addAction(holder.previousTrackAction)
                }
                val isRunning = notificationState is NotificationState.Running
                // Only a running state colorizes the notification; a paused one gets the play
                // action and no color.
                if (isRunning) {
                    builder.addAction(holder.pauseAction)
                    val value = notificationState.audioSourceData
                    if (value != null) {
                        builder.setColorized(true)
                        if (value is JourneyAudioData) {
                            // Journey and moment colors come from strings; any string that
                            // Color.parseColor rejects falls back to dusty teal instead of failing
                            // the update.
                            builder.setColor(try {
                                Color.parseColor(value.journeyColor)
                            } catch (e: Exception) {
                                ContextCompat.getColor(context, R.color.dusty_teal)
                            })
                        } else if (value is MomentAudioData) {
                            builder.setColor(try {
                                Color.parseColor(value.momentColor)
                            } catch (e: Exception) {
                                ContextCompat.getColor(context, R.color.dusty_teal)
                            })
                        } else if (value is SleepAudioData) {
                            builder.setColor(ContextCompat.getColor(context, R.color.grape_dark))
                        } else if (value is SoundAudioData) {
                            builder.setColor(ContextCompat.getColor(context, R.color.pinkish_tan))
                        }
                    }
                } else if (notificationState is NotificationState.Paused) {
                    builder.addAction(holder.playAction)
                }

                if (notificationState.audioSourceData is SleepAudioData || notificationState.audioSourceData is SoundAudioData) {
                    builder.addAction(holder.nextTrackAction)
                }

                val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
                mediaStyle.setMediaSession(holder.mediaSession.sessionToken)

                // Compact-view indices refer to the order of the addAction calls above, so
                // reordering those actions changes which buttons show when collapsed.
                when {
                    notificationState.audioSourceData is SleepAudioData || notificationState.audioSourceData is SoundAudioData -> {
                        mediaStyle.setShowActionsInCompactView(0, 1, 2)
                    }
                    else -> {
                        mediaStyle.setShowActionsInCompactView(0)
                    }
                }

                builder.setContentIntent(sessionActivity) // session information

                builder.setContentText(metadata.getString("android.media.metadata.DISPLAY_DESCRIPTION"))
                builder.setContentTitle(description.title)
                // Dismissing the notification sends the holder's media button intent.
                builder.setDeleteIntent(holder.mediaButtonIntent)
                // only alert once
                builder.setOnlyAlertOnce(true)
                builder.setSmallIcon(R.drawable.ic_notification_logo)
                builder.setLargeIcon(description.iconBitmap)
                builder.setStyle(mediaStyle)
                builder.setShowWhen(false)
                builder.priority = NotificationCompat.PRIORITY_HIGH
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                val notification = builder.build()

                // Running promotes the service to foreground and sets isForeground; a paused
                // update is posted only if the service was foreground before, so a pause alone
                // never creates a notification.
                if (isRunning) {
                    startForeground(111, notification)
                    val sessionMetadata: MediaMetadataCompat = mediaSession.controller.metadata
                    // A failing lookup or cast is logged and treated as no icon; with no icon, an
                    // error is logged and the same notification is posted again under id 111.
                    val displayIcon: Bitmap? = try {
                        sessionMetadata.bundle.getParcelable<Parcelable>("android.media.metadata.DISPLAY_ICON") as Bitmap?
                    } catch (e: Exception) {
                        Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e)
                        null
                    }
                    if (displayIcon == null) {
                        AppLogger.e(null, "Display icon is null")
                        notificationManager.notify(111, notification)
                    }
                    isForeground = true
                } else if (notificationState is NotificationState.Paused && isForeground) {
                    notificationManager.notify(111, notification)
                }
            }
        }
    }

    /**
     * Active, ended and interrupted states point the session activity at HomeActivity through an
     * immutable PendingIntent with request code 0; other states set it to null, which makes later
     * non-idle updateNotification calls return without posting.
     */
    override fun updateSessionActivity(playerState: PlayerState) {
        val cachedActivity = sessionIntentFactory.run {
            when (playerState) {
                is PlayerState.ActiveState,
                is PlayerState.EndedState,
                is PlayerState.InterruptedState,
                -> {
                    val openIntent = Intent(context, HomeActivity::class.java)
                    PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE)
                }
                else -> null
            }
        }
        mediaSession.setSessionActivity(cachedActivity)
    }

    /**
     * Only this app's own package gets a browser root; returning null refuses connections from any
     * other package.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: android.os.Bundle?): BrowserRoot? {
        AppLogger.d("onGetRoot")
        return when (clientPackageName) {
            packageName -> {
                BrowserRoot("Example Player", null)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Detaches the result so no children are sent from within this call.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        AppLogger.d("onLoadChildren")
        result.detach()
    }

    /**
     * The listener is set before observePlayerState so the first state update has a receiver, and
     * the controller is created before that call as well.
     */
    override fun onCreate() {
        super.onCreate()
        audioServiceManager.listener = this
        AppLogger.d("onCreate exoPlayer= $exoPlayer")
        mediaSession.isActive = true
        // The token is handed to the browser service and used to build the controller; if the
        // session has no token, neither is set.
        mediaSession.sessionToken?.also {
            sessionToken = it
            controller = MediaControllerCompat(this, it)
        }
        AppLogger.d("sessionToken: $sessionToken")
        val connector = mediaSessionConnector
        connector.setPlayer(exoPlayer)
        val playbackPreparer = MediaSessionCallback(audioSourceMapper, playbackControllerDelegate)
        // setPlaybackPreparer and setQueueNavigator replace the previous receiver with the new one
        // among the connector's command receivers, so each command reaches just one of each.
        connector.setPlaybackPreparer(playbackPreparer)
        val queueNavigator = MediaDescriptionAdapter(mediaSession)
        connector.setQueueNavigator(queueNavigator)
        becomingNoisyReceiver.apply {
            // The noisy receiver uses the flagged overload only above API 33, while the
            // notification receiver switches at 33 and is registered on appContext.
            if (Build.VERSION.SDK_INT > 33) {
                // for android 14
                registerReceiver(this, noisyFilter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(this, noisyFilter)
            }
        }
        notificationActionsReceiver.apply {
            if (Build.VERSION.SDK_INT >= 33) {
                appContext.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                appContext.registerReceiver(this, intentFilter)
            }
        }
        // Starts observing player state only after all the wiring above is in place.
        audioServiceManager.observePlayerState()
    }

    /**
     * Dispatches EndedAction while this service is still the listener, then releases the
     * controller and disposes subscriptions before the receivers and session are torn down.
     */
    override fun onDestroy() {
        AppLogger.d("onDestroy")
        audioServiceManager.apply {
            stateMachine.dispatch(PlaybackAction.EndedAction)
            mediaController.release()
            disposables.dispose()
        }

        // Unregistering from a context other than the one used in onCreate throws, hence
        // appContext here and the service itself for the noisy receiver.
        notificationActionsReceiver.apply {
            appContext.unregisterReceiver(this)
        }

        becomingNoisyReceiver.apply {
            unregisterReceiver(this)
        }

        // The session is deactivated before release, and the player is stopped after that.
        mediaSession.apply {
            isActive = false
            // release the session
            release()
        }
        exoPlayer.stop()
        // Clearing the listener, cancelling id 111 and leaving foreground come last, just before
        // super.onDestroy.
        audioServiceManager.listener = null
        notificationManager.cancel(null, 111)
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * Builds the explicit intent used to start or bind this service.
     */
    companion object IntentFactory {
        fun createIntent(context: Context): Intent = Intent(context, AudioServiceLegacy::class.java)
    }

    @Inject
    lateinit var audioServiceManager: AudioServiceManager

    @Inject
    lateinit var exoPlayer: ExoPlayer

    @Inject
    lateinit var audioSourceMapper: AudioSourceMapper

    /**
     * Passed with the mapper to MediaSessionCallback, which the connector uses as its playback
     * preparer.
     */
    @Inject
    lateinit var playbackControllerDelegate: AudioSourceLoader

    /**
     * Only its context is used here, to build the HomeActivity PendingIntent.
     */
    @Inject
    lateinit var sessionIntentFactory: ContextHolder

    /**
     * Supplies the channel manager, context, previous, play, pause and next actions, session token
     * and delete intent for the notification.
     */
    @Inject
    lateinit var notificationBuilder: NotificationActionsHolder

    @Inject
    lateinit var notificationActionsReceiver: MediaActionReceiver

    @Inject
    lateinit var mediaSessionConnector: MediaSessionConnector

    /**
     * Registered in onCreate with noisyFilter and unregistered in onDestroy.
     */
    @Inject
    lateinit var becomingNoisyReceiver: NoisyAudioReceiver
}
