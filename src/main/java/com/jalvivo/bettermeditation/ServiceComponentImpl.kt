package com.jalvivo.bettermeditation

import android.app.Service
import android.content.Context
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.jalvivo.bettermeditation.appcore.presentation.view.InterpolatorHolder
import com.jalvivo.bettermeditation.discovery.screen.discovery.ExoLoadControlProvider
import com.jalvivo.bettermeditation.presentation.media.exo.AudioFocusManager
import com.jalvivo.bettermeditation.presentation.media.exo.DefaultStateMapper
import com.jalvivo.bettermeditation.presentation.media.exo.ExoPlayerWrapper
//out import com.jalvivo.bettermeditation.presentation.media.service.AudioService
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceManager
import com.jalvivo.bettermeditation.presentation.media.service.AudioSourceLoaderImpl
//out import com.jalvivo.bettermeditation.presentation.media.service.AudioViewModel
import com.jalvivo.bettermeditation.presentation.media.service.ContextHolder
import com.jalvivo.bettermeditation.presentation.media.service.MediaActionReceiver
import com.jalvivo.bettermeditation.presentation.media.service.MediaControllerImpl
import com.jalvivo.bettermeditation.presentation.media.service.MediaDescriptionAdapter
import com.jalvivo.bettermeditation.presentation.media.service.MediaPlaybackController
import com.jalvivo.bettermeditation.presentation.media.service.NoisyAudioReceiver
import com.jalvivo.bettermeditation.presentation.media.service.NotificationActionsHolder
import com.jalvivo.bettermeditation.presentation.media.service.AudioSourceLoader
//out import com.jalvivo.bettermeditation.presentation.media.service.ProgressForwardingPlayer
import com.jalvivo.bettermeditation.presentation.media.service.ThrottleDebounceTransformer
import com.jalvivo.bettermeditation.presentation.media.service.download.MixerDownloadService
import com.jalvivo.bettermeditation.presentation.notifications.MeditationsMessagingService
import com.jalvivo.bettermeditation.presentation.notifications.mapper.RemoteMessagesMapper
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyAnalytics
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentAnalytics
import com.google.android.exoplayer2.ExoPlayer
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import androidx.core.app.NotificationManagerCompat
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import audio.source.AudioSourceMapperImpl
//out import app.notification.PlayerNotificationAdapter
//out import app.notification.ServiceForegroundCallback
import app.notification.StateReducerImpl
//out import app.resources.ResourceProviders
import domain.user.GetUserUseCase2

/**
 * Scoped to one Service. Each field wraps a SwitchingProvider whose numeric id picks the branch in
 * get(). Ids do not follow field order: mediaController is 2 while mediaPlaybackController is 1.
 */
class ServiceComponentImpl(
    val component: AppComponentImpl,
    val service: Service,
) : ServiceComponent() {

    var exoPlayer: Provider<ExoPlayer> = DoubleCheck.provider(SwitchingProvider(component, this, 0))

    var mediaSession: Provider<MediaSessionCompat> = DoubleCheck.provider(SwitchingProvider(component, this, 3))

    var mediaController: Provider<MediaControllerCompat> =
        DoubleCheck.provider(SwitchingProvider(component, this, 2))

    var mediaPlaybackController: Provider<MediaPlaybackController> =
        DoubleCheck.provider(SwitchingProvider(component, this, 1))

    var notificationManager: Provider<NotificationManagerCompat> = DoubleCheck.provider(SwitchingProvider(component, this, 4))

    var mediaButtonReceiver: Provider<NotificationActionsHolder> =
        DoubleCheck.provider(SwitchingProvider(component, this, 5))

    var mediaSessionBridge: Provider<NoisyAudioReceiver> =
        DoubleCheck.provider(SwitchingProvider(component, this, 6))

//out     var audioServiceFacade: Provider<MediaActionReceiver> =
//out         DoubleCheck.provider(SwitchingProvider(component, this, 7))

    var playbackDelegate: Provider<AudioSourceLoader> =
        DoubleCheck.provider(SwitchingProvider(component, this, 9))

    var mediaSessionCallbacks: Provider<MediaSessionConnector> =
        DoubleCheck.provider(SwitchingProvider(component, this, 8))

//out     var mediaSessionSecondary: Provider<MediaSessionConnector> =
//out         DoubleCheck.provider(SwitchingProvider(component, this, 10))

//out     var notificationDescriptionAdapter: Provider<PlayerNotificationAdapter> =
//out         DoubleCheck.provider(SwitchingProvider(component, this, 12))

//out     var notificationBuilder: Provider<uj.i_2> =
//out         DoubleCheck.provider(SwitchingProvider(component, this, 11))

//out     var sessionStateHolder: Provider<AudioViewModel> =
//out         DoubleCheck.provider(SwitchingProvider(component, this, 13))

//out     override fun injectAudioService(service: AudioService) {
//out         service.mediaSession = mediaSession.get()
//out         service.player = component.playerProvider.get()
//out         service.mediaSessionConnector = mediaSessionSecondary.get()
//out         service.notificationManager = notificationBuilder.get()
//out         service.queueNavigator = MediaDescriptionAdapter(mediaSession.get())
//out         service.notificationDescriptionAdapter = notificationDescriptionAdapter.get()
//out         // Passes the provider itself, not an instance, so the view model is built only when the
//out         // service calls get().
//out         service.viewModelProvider = sessionStateHolder
//out     }

    override fun injectMixerDownloadService(service: MixerDownloadService) {
        service.downloadHelper = component.downloadManagerProvider.get()
    }

    override fun injectMessagingService(service: MeditationsMessagingService) {
        service.settingsRepository = component.reminderReceiverProvider.get()
        service.authorizeUseCase = GetUserUseCase2(component.userRepositoryProvider.get())
        service.intercomWrapper = component.intercomManagerProvider.get()
        service.actionDispatcher = component.actionDispatcherProvider.get()
        service.remoteMessagesMapper = RemoteMessagesMapper()
        service.jsonProvider = component.objectRegistryProvider.get()
    }

    override fun injectAudioServiceLegacy(legacy: AudioServiceLegacy) {
        legacy.exoPlayer = exoPlayer.get()
        // audioServiceManager() builds a new object on every call. Case 7 calls it too, so this
        // service and MediaActionReceiver each hold their own AudioServiceManager.
//out         legacy.audioServiceManager = audioServiceManager()
        legacy.audioSourceMapper = component.createMediaSourceMapper()
        legacy.mediaSession = mediaSession.get()
        legacy.notificationManager = notificationManager.get()
        legacy.notificationBuilder = mediaButtonReceiver.get()
        legacy.becomingNoisyReceiver = mediaSessionBridge.get()
//out         legacy.notificationActionsReceiver = audioServiceFacade.get()
        legacy.mediaSessionConnector = mediaSessionCallbacks.get()
        // A fresh ContextHolder per injection. Case 5 builds its own as well.
        legacy.sessionIntentFactory = ContextHolder(component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) })
        legacy.playbackControllerDelegate = playbackDelegate.get()
    }

    /**
     * Not cached. Every call constructs a new manager and pulls fresh analytics wrappers and use
     * cases.
     */
//out     fun audioServiceManager(): AudioServiceManager =
//out         AudioServiceManager(
//out             mediaPlaybackController.get(),
//out             component.playbackStateProvider.get(),
//out             component.createFinishMeditationUseCase(),
//out             JourneyAnalytics(component.analyticsProvider.get()),
//out             MomentAnalytics(component.analyticsProvider.get()),
//out             AudioSourceMapperImpl(),
//out             StateReducerImpl(),
//out             component.createUpdateTodayContentUseCase(),
//out             ThrottleDebounceTransformer(),
//out             component.actionDispatcherProvider.get()
//out         )

    /**
     * Dispatches on id to build one binding. It reaches sibling bindings through parent, so
     * creating one id can trigger others first.
     */
    class SwitchingProvider<T>(
        val component: AppComponentImpl,
        val parent: ServiceComponentImpl,
        val id: Int
    ) : Provider<T> {

        @Suppress("MagicNumber")
        override fun get(): T =
            when (id) {
                // The player uses the app's load control and track selector instead of builder
                // defaults.
                0 ->
                    component.appModule.context
                        .also { Preconditions.checkNotNullFromProvides(it) }
                        .run {
                            ExoPlayer
                                .Builder(this)
                                .setLoadControl(
                                    ExoLoadControlProvider.createLoadControl(),
                                )
                                .setTrackSelector(component.createTrackSelector())
                                .build()
                        } as T

                // Needs mediaController (id 2), which in turn needs mediaSession (id 3). Asking
                // for id 1 therefore creates the session and controller first.
                1 ->
                    MediaControllerImpl(
                        parent.mediaController.get(),
                        AppComponentImpl.createPlaybackSessionMapper(component),
                        component.createMediaSourceMapper()
                    ) as T

                // A MediaControllerCompat is bound to an existing session, so the session is
                // created before the controller.
                2 ->
                    MediaControllerCompat(
                        component.appModule.context
                            .also { Preconditions.checkNotNullFromProvides(it) },
                        parent.mediaSession.get()
                    ) as
                        T

                3 -> MediaSessionCompat(component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }, "AudioServiceLegacy") as T

                4 -> NotificationManagerCompat.from(component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }) as T

                5 ->
                    NotificationActionsHolder(
                        component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        parent.mediaSession.get(),
                        ContextHolder(parent.component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) })
                    ) as T

                // Takes the session token, not the session. Reading it forces mediaSession (id 3)
                // to be created first.
                6 ->
                    NoisyAudioReceiver(
                        component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        parent.mediaSession.get().sessionToken,
                        AppComponentImpl.createPlaybackSessionMapper(
                            component
                        )
                    ) as T

//out                 7 ->
//out                     MediaActionReceiver(
//out                         component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) },
//out                         parent.audioServiceManager()
//out                     ) as T

                // Wires the session, playbackDelegate (id 9), which itself needs exoPlayer (id 0),
                // and exoPlayer into a ProgressForwardingPlayer. This connector is the one
                // injected into AudioServiceLegacy.
                8 ->
                    parent.mediaSession
                        .get()
                        .run {
                            MediaSessionConnector(this).apply {
//out                                 ProgressForwardingPlayer(
//out                                     this@run,
//out                                     parent.playbackDelegate.get(),
//out                                     AppComponentImpl.createPlaybackSessionMapper(
//out                                         component
//out                                     ),
//out                                     parent.exoPlayer.get()
//out                                 )
//out                                     .also { player ->
//out                                         // Registered only once per connector
//out                                         if (!e.contains(player)) e.add(player)
//out                                     }
                            }
                        } as T

                // AudioManager is looked up through the app context. If getSystemService returns
                // null, the cast throws and the whole binding fails.
                9 ->
                    AudioSourceLoaderImpl(
                        ExoPlayerWrapper(
                            parent.exoPlayer.get(),
                            AudioFocusManager(
                                component.appModule
                                    .context
                                    .also { Preconditions.checkNotNullFromProvides(it) }
                                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            ),
                            parent.component.mediaSourceProvider.get(),
                            DefaultStateMapper(),
                            component.createMediaSourceMapper(),
                            InterpolatorHolder()
                        ),
                        JourneyAnalytics(
                            parent.component.analyticsProvider.get()
                        ),
                        MomentAnalytics(
                            parent.component.analyticsProvider.get()
                        )
                    ) as T

                // Plain connector on the same session with no forwarding player added.
                // AudioService receives this one, not the id 8 connector.
//out                 10 ->
//out                     parent.mediaSession
//out                         .get()
//out                         .run { MediaSessionConnector(this) } as T

//out                 // Builds the notification manager for AudioService. ServiceForegroundCallback gets
//out                 // the service itself so it can act on that service.
//out                 11 -> {
//out                     val context = component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }
//out                     val descriptionAdapter = parent.notificationDescriptionAdapter.get()
//out                     // Both calls below use the same channel id string. If the two copies drift
//out                     // apart, the manager posts to a channel that was never created.
//out                     val notificationListener =
//out                         ServiceForegroundCallback(
//out                             parent.service,
//out                             parent.component.consentProvider.get(),
//out                         )
//out                     // The notification channel has to exist before the manager posts to it
//out                     xj.b0_2.a(
//out                         context,
//out                         "com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING",
//out                         R.string.notification_channel,
//out                         R.string.notification_channel_description,
//out                         2
//out                     )
//out                     uj.i_2(
//out                         context,
//out                         "com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING",
//out                         111,
//out                         descriptionAdapter,
//out                         notificationListener,
//out                         R.drawable.exo_notification_small_icon,
//out                         R.drawable.exo_notification_play,
//out                         R.drawable.exo_notification_pause,
//out                         R.drawable.exo_notification_stop,
//out                         R.drawable.exo_notification_rewind,
//out                         R.drawable.exo_notification_fastforward,
//out                         R.drawable.exo_notification_previous,
//out                         R.drawable.exo_notification_next
//out                     ).apply {
//out                         // Every setting below follows the same pattern: change the field only when
//out                         // it differs, then call b(). A value that already matches skips b(), so
//out                         // b() runs once per field actually changed.
//out                         if (y) {
//out                             y = false
//out                             b()
//out                         }
//out                         if (z) {
//out                             z = false
//out                             b()
//out                         }
//out                         if (!H) {
//out                             H = true
//out                             b()
//out                         }
//out                         if (F != 1) {
//out                             F = 1
//out                             b()
//out                         }
//out                         if (G != 1) {
//out                             G = 1
//out                             b()
//out                         }
//out                         if (E != R.drawable.ic_notification_logo) {
//out                             E = R.drawable.ic_notification_logo
//out                             b()
//out                         }
//out                         if (!u) {
//out                             u = true
//out                             b()
//out                         }
//out                         if (!w) {
//out                             w = true
//out                             b()
//out                         }
//out                         if (!v) {
//out                             v = true
//out                             b()
//out                         }
//out                         if (!x) {
//out                             x = true
//out                             b()
//out                         }
//out                         if (!C) {
//out                             C = true
//out                             b()
//out                         }
//out                     } as T
//out                 }

//out                 12 -> PlayerNotificationAdapter(component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }) as T

//out                 // Built from consent, string and tracking providers pulled from the app component
//out                 // on each get().
//out                 13 ->
//out                     AudioViewModel(
//out                         component.consentProvider.get(),
//out                         ResourceProviders(
//out                             parent.component.stringProvider.get(),
//out                             parent.component.trackingProvider.get(),
//out                         )
//out                     ) as T

                else -> throw AssertionError(id)
            }
    }
}
