/*
 * Builds the objects the app's background services need and injects them into those services.
 * Shared singletons come from the app-level AppComponentImpl, and playback and notification
 * objects are built for one Service. Each of these objects sits behind a DoubleCheck-wrapped
 * SwitchingProvider whose integer id picks a construction branch, so it is created on the first
 * get() and reused after that. Branches pull their inputs through the parent's other providers,
 * which chains them: the session feeds the controller, the controller feeds the playback
 * controller, and the session, loader and player feed the session connector. Each inject method
 * fills one service's fields from these providers and from the app component.
 */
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
import com.jalvivo.bettermeditation.presentation.media.service.AudioService
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceManager
import com.jalvivo.bettermeditation.presentation.media.service.AudioSourceLoaderImpl
import com.jalvivo.bettermeditation.presentation.media.service.AudioViewModel
import com.jalvivo.bettermeditation.presentation.media.service.ContextHolder
import com.jalvivo.bettermeditation.presentation.media.service.MediaActionReceiver
import com.jalvivo.bettermeditation.presentation.media.service.MediaControllerImpl
import com.jalvivo.bettermeditation.presentation.media.service.MediaDescriptionAdapter
import com.jalvivo.bettermeditation.presentation.media.service.MediaPlaybackController
import com.jalvivo.bettermeditation.presentation.media.service.NoisyAudioReceiver
import com.jalvivo.bettermeditation.presentation.media.service.NotificationActionsHolder
import com.jalvivo.bettermeditation.presentation.media.service.AudioSourceLoader
import com.jalvivo.bettermeditation.presentation.media.service.ProgressForwardingPlayer
import com.jalvivo.bettermeditation.presentation.media.service.ThrottleDebounceTransformer
import com.jalvivo.bettermeditation.presentation.media.service.download.MixerDownloadService
import com.jalvivo.bettermeditation.presentation.notifications.MeditationsMessagingService
import com.jalvivo.bettermeditation.presentation.notifications.mapper.RemoteMessagesMapper
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyAnalytics
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentAnalytics
import com.google.android.exoplayer2.ExoPlayer
import dagger.internal.DoubleCheck
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import dagger.internal.Preconditions
import javax.inject.Provider
import androidx.core.app.NotificationManagerCompat
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import audio.source.AudioSourceMapperImpl
import app.notification.PlayerNotificationAdapter
import app.notification.ServiceForegroundCallback
import app.notification.StateReducerImpl
import app.resources.ResourceProviders
import domain.user.GetUserUseCase2

class ServiceComponentImpl(
    val component: AppComponentImpl,
    val service: Service,
) : ServiceComponent() {

    /**
     * SwitchingProvider reads the parent's fields only inside get(). These fields can therefore
     * refer to one another in any declaration order, provided no get() runs while this object is
     * still being constructed.
     */
    var exoPlayer: Provider<ExoPlayer> = DoubleCheck.provider(SwitchingProvider(component, this, 0))

    /**
     * There is one session per component. The controller, both connectors, the notification
     * actions holder and the noisy-audio receiver all attach to this same instance.
     */
    var mediaSession: Provider<MediaSessionCompat> = DoubleCheck.provider(SwitchingProvider(component, this, 3))

    var mediaController: Provider<MediaControllerCompat> =
        DoubleCheck.provider(SwitchingProvider(component, this, 2))

    /**
     * This is built from mediaController, so its first get() also creates the controller and the
     * session behind it.
     */
    var mediaPlaybackController: Provider<MediaPlaybackController> =
        DoubleCheck.provider(SwitchingProvider(component, this, 1))

    var notificationManager: Provider<NotificationManagerCompat> = DoubleCheck.provider(SwitchingProvider(component, this, 4))

    var mediaButtonReceiver: Provider<NotificationActionsHolder> =
        DoubleCheck.provider(SwitchingProvider(component, this, 5))

    var mediaSessionBridge: Provider<NoisyAudioReceiver> =
        DoubleCheck.provider(SwitchingProvider(component, this, 6))

    var audioServiceFacade: Provider<MediaActionReceiver> =
        DoubleCheck.provider(SwitchingProvider(component, this, 7))

    /**
     * Resolving this also creates exoPlayer if needed, so the loader, the session connector's
     * forwarding player and the legacy service all hold the same ExoPlayer.
     */
    var playbackDelegate: Provider<AudioSourceLoader> =
        DoubleCheck.provider(SwitchingProvider(component, this, 9))

    /**
     * Two separate connectors can exist on the same session. This one registers the
     * ProgressForwardingPlayer as a command receiver and goes to AudioServiceLegacy.
     * mediaSessionSecondary is a bare connector that goes to AudioService.
     */
    var mediaSessionCallbacks: Provider<MediaSessionConnector> =
        DoubleCheck.provider(SwitchingProvider(component, this, 8))

    var mediaSessionSecondary: Provider<MediaSessionConnector> =
        DoubleCheck.provider(SwitchingProvider(component, this, 10))

    var notificationDescriptionAdapter: Provider<PlayerNotificationAdapter> =
        DoubleCheck.provider(SwitchingProvider(component, this, 12))

    var notificationBuilder: Provider<PlayerNotificationManager> =
        DoubleCheck.provider(SwitchingProvider(component, this, 11))

    /**
     * AudioService receives this provider itself rather than an instance. Because of DoubleCheck,
     * every later get() it makes still returns the same AudioViewModel.
     */
    var sessionStateHolder: Provider<AudioViewModel> =
        DoubleCheck.provider(SwitchingProvider(component, this, 13))

    /**
     * The player comes from the app-level component.playerProvider, not from this component's
     * exoPlayer. A new MediaDescriptionAdapter is made on every call, while the session, connector
     * and notification objects are the scoped singletons.
     */
    override fun injectAudioService(service: AudioService) {
        service.mediaSession = mediaSession.get()
        service.player = component.playerProvider.get()
        service.mediaSessionConnector = mediaSessionSecondary.get()
        service.notificationManager = notificationBuilder.get()
        service.queueNavigator = MediaDescriptionAdapter(mediaSession.get())
        service.notificationDescriptionAdapter = notificationDescriptionAdapter.get()
        service.viewModelProvider = sessionStateHolder
    }

    override fun injectMixerDownloadService(service: MixerDownloadService) {
        service.downloadHelper = component.downloadManagerProvider.get()
    }

    override fun injectSleepTrackerService(service: com.jalvivo.bettermeditation.sleep.service.SleepTrackerService) {
        service.connection = component.sleepTrackerConnectionProvider.get()
    }

    /**
     * Only app-level singletons are fetched here. GetUserUseCase2 and RemoteMessagesMapper are
     * created new on every injection.
     */
    override fun injectMessagingService(service: MeditationsMessagingService) {
        service.settingsRepository = component.reminderReceiverProvider.get()
        service.authorizeUseCase = GetUserUseCase2(component.userRepositoryProvider.get())
        service.intercomWrapper = component.intercomManagerProvider.get()
        service.actionDispatcher = component.actionDispatcherProvider.get()
        service.remoteMessagesMapper = RemoteMessagesMapper()
        service.jsonProvider = component.objectRegistryProvider.get()
    }

    /**
     * The legacy service is filled mostly from the scoped providers, so it shares the session,
     * player and loader with the objects that SwitchingProvider builds.
     */
    override fun injectAudioServiceLegacy(legacy: AudioServiceLegacy) {
        legacy.exoPlayer = exoPlayer.get()
        legacy.audioServiceManager = audioServiceManager()
        legacy.audioSourceMapper = component.createMediaSourceMapper()
        legacy.mediaSession = mediaSession.get()
        legacy.notificationManager = notificationManager.get()
        legacy.notificationBuilder = mediaButtonReceiver.get()
        legacy.becomingNoisyReceiver = mediaSessionBridge.get()
        legacy.notificationActionsReceiver = audioServiceFacade.get()
        legacy.mediaSessionConnector = mediaSessionCallbacks.get()
        // A new ContextHolder is created here, separate from the one given to
        // NotificationActionsHolder in branch 5.
        legacy.sessionIntentFactory = ContextHolder(component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) })
        legacy.playbackControllerDelegate = playbackDelegate.get()
    }

    /**
     * This is not memoized, so each call builds a new AudioServiceManager. The legacy service and
     * MediaActionReceiver (branch 7) each get their own manager. The two share only the scoped
     * mediaPlaybackController and the app-level singletons.
     */
    fun audioServiceManager(): AudioServiceManager =
        AudioServiceManager(
            mediaPlaybackController.get(),
            component.playbackStateProvider.get(),
            component.createFinishMeditationUseCase(),
            JourneyAnalytics(component.analyticsProvider.get()),
            MomentAnalytics(component.analyticsProvider.get()),
            AudioSourceMapperImpl(),
            StateReducerImpl(),
            component.createUpdateTodayContentUseCase(),
            ThrottleDebounceTransformer(),
            component.actionDispatcherProvider.get()
        )

    /**
     * One Provider class builds every scoped object. The id passed in the field initializers
     * selects the branch in get(), and any id outside 0 to 13 throws AssertionError.
     */
    class SwitchingProvider<T>(
        val component: AppComponentImpl,
        val parent: ServiceComponentImpl,
        val id: Int
    ) : Provider<T> {

        @Suppress("MagicNumber")
        override fun get(): T =
            when (id) {
                // Every branch passes the app context through checkNotNullFromProvides, which
                // throws NullPointerException if the module supplied null. The player is built
                // with the shared load control and the app-level track selector.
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

                // Getting this resolves mediaController, and through it mediaSession, before the
                // controller implementation is constructed.
                1 ->
                    MediaControllerImpl(
                        parent.mediaController.get(),
                        AppComponentImpl.createPlaybackSessionMapper(component),
                        component.createMediaSourceMapper()
                    ) as T

                // This wraps the session from branch 3, so building the controller first builds
                // the session.
                2 ->
                    MediaControllerCompat(
                        component.appModule.context
                            .also { Preconditions.checkNotNullFromProvides(it) },
                        parent.mediaSession.get()
                    ) as
                        T

                // The session is created with the tag string shown and is the root that branches
                // 2, 5, 6, 8 and 10 depend on.
                3 -> MediaSessionCompat(component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }, "AudioServiceLegacy") as T

                4 -> NotificationManagerCompat.from(component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }) as T

                5 ->
                    NotificationActionsHolder(
                        component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        parent.mediaSession.get(),
                        ContextHolder(parent.component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) })
                    ) as T

                // This receiver gets only the session token, not the session itself, plus its own
                // playback session mapper.
                6 ->
                    NoisyAudioReceiver(
                        component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        parent.mediaSession.get().sessionToken,
                        AppComponentImpl.createPlaybackSessionMapper(
                            component
                        )
                    ) as T

                // This calls audioServiceManager() directly, so the receiver owns a manager
                // distinct from the legacy service's.
                7 ->
                    MediaActionReceiver(
                        component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        parent.audioServiceManager()
                    ) as T

                8 ->
                    parent.mediaSession
                        .get()
                        .run {
                            // Inside apply, this is the connector, while this@run below is the
                            // session. Resolving this branch also resolves playbackDelegate and
                            // exoPlayer, so those are created here if not yet built.
                            MediaSessionConnector(this).apply {
                                ProgressForwardingPlayer(
                                    this@run,
                                    parent.playbackDelegate.get(),
                                    AppComponentImpl.createPlaybackSessionMapper(
                                        component
                                    ),
                                    parent.exoPlayer.get()
                                )
                                    .also { player ->
                                        // Registered only once per connector
                                        registerCustomCommandReceiver(player)
                                    }
                            }
                        } as T

                // The AudioManager is looked up as a system service and cast. The wrapper receives
                // the same exoPlayer instance used by branch 8 and the legacy service.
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

                10 ->
                    parent.mediaSession
                        .get()
                        .run { MediaSessionConnector(this) } as T

                11 -> {
                    val context = component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }
                    // On first use this creates the adapter through branch 12, and the manager
                    // built below keeps that instance.
                    val descriptionAdapter = parent.notificationDescriptionAdapter.get()
                    // The listener receives the Service this component was created for, together
                    // with the app-level consent provider.
                    val notificationListener =
                        ServiceForegroundCallback(
                            parent.service,
                            parent.component.consentProvider.get(),
                        )
                    // The notification channel has to exist before the manager posts to it
                    NotificationUtil.createNotificationChannel(
                        context,
                        "com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING",
                        R.string.notification_channel,
                        R.string.notification_channel_description,
                        2
                    )
                    // The channel id string must match the one passed to createNotificationChannel
                    // above. Changing only one leaves the manager posting to a channel that was
                    // never created.
                    PlayerNotificationManager.Builder(context, 111, "com.jalvivo.bettermeditation.presentation.media.service.NOW_PLAYING")
                        .setMediaDescriptionAdapter(descriptionAdapter)
                        .setNotificationListener(notificationListener)
                        .setSmallIconResourceId(R.drawable.exo_notification_small_icon)
                        .setPlayActionIconResourceId(R.drawable.exo_notification_play)
                        .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
                        .setStopActionIconResourceId(R.drawable.exo_notification_stop)
                        .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
                        .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
                        .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
                        .setNextActionIconResourceId(R.drawable.exo_notification_next)
                        .build().apply {
                        // No rewind or fast-forward; colorized, public, small badge, the app's icon;
                        // previous, next (also in the compact view) and play/pause.
                        setUseRewindAction(false)
                        // With rewind and fast-forward turned off, the rewind and fast-forward
                        // icons given to the builder are not shown.
                        setUseFastForwardAction(false)
                        setColorized(true)
                        setVisibility(1)
                        setBadgeIconType(1)
                        // Because this is called after build(), it replaces the small icon
                        // resource that was given to the builder.
                        setSmallIcon(R.drawable.ic_notification_logo)
                        setUsePreviousAction(true)
                        setUsePreviousActionInCompactView(true)
                        setUseNextAction(true)
                        setUseNextActionInCompactView(true)
                        setUsePlayPauseActions(true)
                    } as T
                }

                // Resolved from branch 11, so the notification manager and AudioService's
                // notificationDescriptionAdapter field hold this same adapter.
                12 -> PlayerNotificationAdapter(component.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }) as T

                // This is built only on the first get() of sessionStateHolder. That call may come
                // from AudioService after injection, because the service receives the provider
                // rather than the instance.
                13 ->
                    AudioViewModel(
                        component.consentProvider.get(),
                        ResourceProviders(
                            parent.component.stringProvider.get(),
                            app.strings.ContextHolder(component.appModule.context),
                        )
                    ) as T

                else -> throw AssertionError(id)
            }
    }
}
