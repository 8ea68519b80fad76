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
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackEvent
import com.google.android.exoplayer2.q_2
import javax.inject.Inject
import notification.NotificationState
import breathing.PlayerState

class AudioServiceLegacy : AudioServiceLegacyBase(), PlayerStateListener {

    @Inject
    lateinit var notificationManager: h1.b0_2

    @Inject
    lateinit var mediaSession: MediaSessionCompat

    var isForeground = false

    lateinit var controller: MediaControllerCompat

    override fun updateNotification(notificationState: NotificationState) {
        when (notificationState) {
            is NotificationState.Idle -> stopForeground(true)
            else -> {
                val metadata: MediaMetadataCompat? = controller.a()
                val sessionActivity: PendingIntent? = controller.a.a.sessionActivity
                // Without audio data, metadata or a session activity nothing is posted, so
                // whatever notification is already showing stays as it was.
                if (notificationState.audioData == null || metadata == null || sessionActivity == null) return
                val holder = notificationBuilder
                val systemNotificationManager = holder.notificationManager
                val context = holder.context
                // The channel is created only when it does not exist yet. IMPORTANCE_LOW keeps
                // playback updates silent.
                if (systemNotificationManager.getNotificationChannel("com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING") == null) {
                    val channel = NotificationChannel(
                        "com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING",
                        context.getString(R.string.notification_channel),
                        NotificationManager.IMPORTANCE_LOW,
                    )
                    channel.description = context.getString(R.string.notification_channel_description)
                    systemNotificationManager.createNotificationChannel(channel)
                }
                val builder = h1.s_2(context, "com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING")
                val description = metadata.b()
                // Actions are added in a fixed order: rewind, play or pause, then favourite. The
                // compact-view indices set below depend on that order.
                if (notificationState.audioData is SleepAudioData || notificationState.audioData is SoundAudioData) {
                    builder.a(holder.rewindAction)
                }
                val isRunning = notificationState is NotificationState.Running
                if (isRunning) {
                    builder.a(holder.pauseAction)
                    val value = notificationState.audioData
                    if (value != null) {
                        builder.r = true
                        builder.s = true
                        if (value is JourneyAudioData) {
                            // Color.parseColor throws on a string it cannot parse, so a malformed
                            // colour falls back to dusty_teal.
                            builder.v = try {
                                Color.parseColor(value.color)
                            } catch (e: Exception) {
                                i1.a_2.d_2.a(context, R.color.dusty_teal)
                            }
                        } else if (value is MomentAudioData) {
                            builder.v = try {
                                Color.parseColor(value.color)
                            } catch (e: Exception) {
                                i1.a_2.d_2.a(context, R.color.dusty_teal)
                            }
                        } else if (value is SleepAudioData) {
                            builder.v = i1.a_2.d_2.a(context, R.color.grape_dark)
                        } else if (value is SoundAudioData) {
                            builder.v = i1.a_2.d_2.a(context, R.color.pinkish_tan)
                        }
                    }
                } else if (notificationState is NotificationState.Paused) {
                    builder.a(holder.playAction)
                }

                if (notificationState.audioData is SleepAudioData || notificationState.audioData is SoundAudioData) {
                    builder.a(holder.favouriteAction)
                }

                val mediaStyle = p2.b_2()
                mediaStyle.f = holder.mediaSession.a.b

                when {
                    // For Sleep and Sound, indices 0, 1 and 2 select rewind, play/pause and
                    // favourite. Every other type shows only the first action.
                    notificationState.audioData is SleepAudioData || notificationState.audioData is SoundAudioData -> {
                        mediaStyle.e = intArrayOf(0, 1, 2)
                    }
                    else -> {
                        mediaStyle.e = intArrayOf(0)
                    }
                }

                builder.g = sessionActivity // session information

                builder.d(metadata.c("android.media.metadata.DISPLAY_DESCRIPTION"))
                builder.e(description.b)
                builder.D.deleteIntent = holder.notificationDismissIntent
                // only alert once
                builder.g(8, true)
                builder.D.icon = R.drawable.ic_notification_logo
                builder.h = description.e
                builder.j(mediaStyle)
                builder.k = false
                builder.j = 1
                builder.w = 1
                val notification = builder.b()

                // Only the running state promotes the service to the foreground. Id 111 is shared
                // with the notify calls here and with the cancel in onDestroy, so they all replace
                // or remove the same notification.
                if (isRunning) {
                    startForeground(111, notification)
                    val sessionMetadata: MediaMetadataCompat = mediaSession.b.a()
                    val displayIcon: Bitmap? = try {
                        sessionMetadata.a.getParcelable<Parcelable>("android.media.metadata.DISPLAY_ICON") as Bitmap?
                    } catch (e: Exception) {
                        Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e)
                        null
                    }
                    // When the session metadata has no display icon, the same notification is also
                    // posted through notificationManager under id 111.
                    if (displayIcon == null) {
                        uv.a_2.a.c("Display icon is null")
                        notificationManager.a(111, notification)
                    }
                    isForeground = true
                } else if (notificationState is NotificationState.Paused && isForeground) {
                    notificationManager.a(111, notification)
                }
            }
        }
    }

    /**
     * The session activity is set only for active, ended or interrupted playback. Every other
     * state clears it to null, and updateNotification then skips posting.
     */
    override fun updateSessionActivity(playerState: PlayerState) {
        val cachedActivity = sessionIntentFactory.run {
            when (playerState) {
                is PlayerState.ActiveState,
                is PlayerState.EndedState,
                is PlayerState.InterruptedState,
                -> {
                    val openIntent = Intent(context, HomeActivity::class.java)
                    // Request code 0 with the same intent gives back the same PendingIntent each
                    // time. FLAG_IMMUTABLE satisfies the mutability flag that newer Android
                    // versions require.
                    PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE)
                }
                else -> null
            }
        }
        mediaSession.a.a.setSessionActivity(cachedActivity)
    }

    override fun c(clientPackageName: String): o2.b_2.a_2? {
        uv.a_2.a.a("onGetRoot")
        // Only this app's own package gets a browse root. Any other client gets null, and its
        // connection is refused.
        return when (clientPackageName) {
            packageName -> {
                o2.b_2.a_2(null, "Example Player")
            }
            else -> {
                null
            }
        }
    }

    override fun d(parentId: String, result: o2.b_2.g_2<MutableList<MediaBrowserCompat.MediaItem>>) {
        uv.a_2.a.a("onLoadChildren")
        result.b()
    }

    override fun onCreate() {
        super.onCreate()
        audioServiceManager.dispatcher = this
        uv.a_2.a.a("onCreate exoPlayer= $exoPlayer")
        mediaSession.c(true)
        // The controller is created only when the session has a token. updateNotification reads
        // it, so it depends on this having run.
        mediaSession.a.b?.also {
            e(it)
            controller = MediaControllerCompat(this, it)
        }
        uv.a_2.a.a("sessionToken: $f")
        val connector = mediaSessionConnector
        connector.f(exoPlayer)
        val playbackPreparer = MediaSessionPlaybackAdapter(audioSourceMapper, playbackControllerDelegate)
        val commandReceivers = connector.d
        val currentPreparer = connector.j
        // The old preparer is removed from the command receivers before the new one is added. The
        // contains check keeps the list free of duplicates, so each command reaches just one
        // preparer.
        if (currentPreparer !== playbackPreparer) {
            if (currentPreparer != null) {
                commandReceivers.remove(currentPreparer)
            }
            connector.j = playbackPreparer
            if (!commandReceivers.contains(playbackPreparer)) {
                commandReceivers.add(playbackPreparer)
            }
            connector.e()
        }
        val queueNavigator = MediaMetadataAdapter(connector.a)
        val currentNavigator = connector.k
        if (currentNavigator !== queueNavigator) {
            if (currentNavigator != null) {
                commandReceivers.remove(currentNavigator)
            }
            connector.k = queueNavigator
            if (!commandReceivers.contains(queueNavigator)) {
                commandReceivers.add(queueNavigator)
            }
        }
        becomingNoisyReceiver.apply {
            // SDK_INT above 33 means Android 14 or later, where a dynamically registered receiver
            // must say whether it is exported.
            if (Build.VERSION.SDK_INT > 33) {
                // for android 14
                context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(this, intentFilter)
            }
        }
        notificationActionsReceiver.apply {
            if (Build.VERSION.SDK_INT > 33) {
                // Not exported, so broadcasts from other apps cannot reach the notification action
                // receiver.
                context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(this, intentFilter)
            }
        }
        audioServiceManager.observePlayerState()
    }

    override fun onDestroy() {
        uv.a_2.a.a("onDestroy")
        audioServiceManager.apply {
            playbackStateStore.update(PlaybackEvent.Closed)
            audioPlayer.release()
            disposables.dispose()
        }

        // Both receivers were registered in onCreate. unregisterReceiver throws for a receiver
        // that is not registered, so these calls rely on onCreate having run.
        notificationActionsReceiver.apply {
            context.unregisterReceiver(this)
        }

        becomingNoisyReceiver.apply {
            context.unregisterReceiver(this)
        }

        // The session is deactivated first, then its callback is cleared and it is released, so no
        // media button or controller command reaches the player being stopped.
        mediaSession.apply {
            c(false)
            // release the session
            a.e = true
            a.f.kill()
            a.a.setCallback(null)
            a.a.release()
        }
        exoPlayer.stop()
        audioServiceManager.dispatcher = null
        // Tag null with id 111 matches the notifications posted through notificationManager above.
        notificationManager.b.cancel(null, 111)
        stopForeground(true)
        super.onDestroy()
    }

    companion object IntentFactory {
        fun createIntent(context: Context): Intent = Intent(context, AudioServiceLegacy::class.java)
    }

    @Inject
    lateinit var audioServiceManager: AudioServiceManager

    @Inject
    lateinit var exoPlayer: q_2

    @Inject
    lateinit var audioSourceMapper: AudioSourceMapper

    @Inject
    lateinit var playbackControllerDelegate: PlaybackControllerDelegate

    @Inject
    lateinit var sessionIntentFactory: ContextHolder

    @Inject
    lateinit var notificationBuilder: NotificationActionsHolder

    @Inject
    lateinit var notificationActionsReceiver: MediaActionReceiver

    @Inject
    lateinit var mediaSessionConnector: zh.a_2

    @Inject
    lateinit var becomingNoisyReceiver: NoisyAudioReceiver
}
