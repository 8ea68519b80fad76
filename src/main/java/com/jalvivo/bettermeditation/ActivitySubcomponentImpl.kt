/*
 * Builds and hands out the objects one Activity needs. Shared dependencies come from appComponent,
 * and activity-specific ones come from the wrapped activity. SwitchingProvider produces six
 * bindings by choosing a construction recipe from an integer id. The init block wraps those
 * recipes in caching or plain providers, and injectActivity then writes the results into a
 * HomeActivity's fields. Fragment and view builders receive this component so they can reach its
 * providers, while the view-model builder gets only the app and retained components. Init assigns
 * every provider field, so each later get() finds them set.
 */
package com.jalvivo.bettermeditation

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation

import appcontext.appContext
import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLinkMapper
import com.jalvivo.bettermeditation.breathing.deeplink.BreathDeepLinkMapper
import com.jalvivo.bettermeditation.appcore.utils.player.PeriodicTicker
import com.jalvivo.bettermeditation.discovery.deeplink.JourneyDeepLinkMapper
import com.jalvivo.bettermeditation.discovery.deeplink.MomentDeepLinkMapper
import com.jalvivo.bettermeditation.discovery.screen.discovery.ExoLoadControlProvider
import com.jalvivo.bettermeditation.initializers.ActivityInitializers
import com.jalvivo.bettermeditation.initializers.DataCollectionObserver
import com.jalvivo.bettermeditation.initializers.LifecycleObserverInitializer
import com.jalvivo.bettermeditation.initializers.OneTrustInitializer
import com.jalvivo.bettermeditation.initializers.RemoteLoggingObserver
import com.jalvivo.bettermeditation.interactor.debug.NetworkStatusUseCase
import com.jalvivo.bettermeditation.moodtracker.deeplinks.MoodTrackerDeepLinkMapper
//out import com.jalvivo.bettermeditation.plan.deeplink.IntercomDeepLinkMapper
//out import com.jalvivo.bettermeditation.plan.deeplink.IntercomExternalDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.common.navigation.DestinationChangeListener
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.deeplink.mapper.NavigationDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.deeplink.mapper.NavigationExternalDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.gdpr.lifecycle.TermsObserver
import com.jalvivo.bettermeditation.presentation.notifications.deeplink.NotificationDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.player.ExoPlayerEventListener
import com.jalvivo.bettermeditation.presentation.purchase.deeplink.SubscriptionDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.screens.debug.TouchEventSink as DebugPanelHandler
import com.jalvivo.bettermeditation.presentation.screens.debug.DebugPanelHandlerImpl
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.home.HomeMeditationsViewModel
import com.jalvivo.bettermeditation.presentation.screens.home.HomeScreenConfig
import com.jalvivo.bettermeditation.presentation.screens.sounds.deeplink.SoundsDeepLinkMapper
//out import com.jalvivo.bettermeditation.promocode.screen.offer.OfferPromocodeUtil
import com.jalvivo.bettermeditation.repository.cleardata.LogoutUserUseCase
import com.jalvivo.bettermeditation.sleep.deeplink.SleepDeepLinkMapper
import com.jalvivo.bettermeditation.utils.appsflyer.AppsFlyerDeepLinkMapper
import com.jalvivo.bettermeditation.utils.shortcut.deeplink.AssistantDeepLinkMapper
import com.google.android.exoplayer2.ExoPlayer
import dagger.internal.Preconditions
import com.google.common.collect.ImmutableSet
import consent.ExternalDependenciesProvider
import app.lifecycle.ActivityListener as ActivityInitializer
import javax.inject.Provider as InstanceProvider
import app.analytics.tracking.TrackingContext
import viewmodels.ViewModelFactories

class ActivitySubcomponentImpl(
    val appComponent: AppComponentImpl,
    val savedStateHandleHolder: ActivityRetainedComponentImpl,
    val activity: Activity
) : ActivityComponent() {
    /**
     * Dispatches on providerId to one of six recipes and returns the result through an unchecked
     * cast to T, so an id must only be paired with the matching type parameter. A wrong pairing
     * surfaces as a ClassCastException where the value is used. An id outside 0 to 5 throws
     * AssertionError carrying the id.
     */
    class SwitchingProvider<T>(
        val appComponent: AppComponentImpl,
        val activityComponent: ActivitySubcomponentImpl,
        val providerId: Int
    ) :
        InstanceProvider<T> {
        override fun get(): T {
            when (providerId) {
                // Id 0 builds a debug panel handler tied to this activity, with a network status
                // use case built over the debug interceptor from appComponent.
                0 -> {
                    val debugPanelHandler =
                        DebugPanelHandlerImpl(
                            activityComponent.activity,
                            NetworkStatusUseCase(
                                appComponent.debugInterceptorProvider.get()
                            )
                        )
                    return debugPanelHandler as T
                }
                1 -> {
                    // Reads the activity component's cached TrackingContext (id 2), so these
                    // initializers share one instance with every other reader of that provider for
                    // this component.
                    val appsFlyerInitializer = activityComponent.appsFlyerInitializerProvider.get()
                    val analyticsController = appComponent.analyticsControllerProvider.get()
                    val firebaseMessaging = appComponent.firebaseMessagingProvider.get()
                    val firebaseInstallations = appComponent.firebaseInstallationsProvider.get()
                    val remoteDynamicConfig = appComponent.remoteConfigProvider.get()
                    val firebaseAnalytics = appComponent.firebaseAnalyticsProvider.get()
                    val firebaseCrashlytics = appComponent.firebaseCrashlyticsProvider.get()
                    val permissionStore = appComponent.permissionStoreProvider.get()
                    val consentHolder = appComponent.consentProvider.get()
                    val onesignal = appComponent.oneSignalProvider.get()
                    val idfaHolder = appComponent.advertisingIdProvider.get()
                    val facebookAnalytics = appComponent.facebookAnalyticsProvider.get()
                    // Id 1 builds one ActivityInitializers from three listeners in this order:
                    // first a lifecycle initializer grouping the terms, remote logging and data
                    // collection observers, then the permission controller, then the OneTrust
                    // initializer.
                    return ActivityInitializers(
                        *arrayOf<ActivityInitializer>(
                            LifecycleObserverInitializer(
                                TermsObserver(
                                    appsFlyerInitializer,
                                    analyticsController,
                                    firebaseMessaging,
                                    firebaseInstallations,
                                    remoteDynamicConfig,
                                    firebaseAnalytics,
                                    firebaseCrashlytics,
                                    permissionStore,
                                    consentHolder,
                                    onesignal,
                                    idfaHolder,
                                    facebookAnalytics
                                ),
                                RemoteLoggingObserver(
                                    appComponent.personalDataStoreProvider.get(),
                                    appComponent.firebaseCrashlyticsProvider.get(),
                                    appComponent.consentProvider.get(),
                                    appContext(appComponent.appModule)
                                ),
                                DataCollectionObserver(
                                    appComponent.consentProvider.get(),
                                    appComponent.permissionsProvider.get()
                                )
                            ),
                            appComponent.permissionControllerProvider.get(),
                            OneTrustInitializer(
                                appComponent.oneTrustProvider.get(),
                                appComponent.createLocaleProvider(),
                                appComponent.permissionsProvider.get(),
                                ExternalDependenciesProvider(
                                    appComponent.oneTrustProvider.get(),
                                    appComponent.permissionsProvider.get()
                                )
                            )
                        )
                    ) as T
                }
                // Id 2 builds a TrackingContext that pairs the application context with this
                // activity and the appsFlyer instance from appComponent.
                2 -> {
                    val application = appContext(appComponent.appModule)
                    val activity = activityComponent.activity
                    val appsFlyer = appComponent.appsFlyerProvider.get()
                    return TrackingContext(application, activity, appsFlyer) as T
                }
                // Id 3 builds a new HomeMeditationsViewModel on every call, because homeProvider
                // has no caching wrapper, and each call also builds a fresh LogoutUserUseCase and
                // fresh deep link mappers. navigationExternalDeepLinkMapper() runs twice here, so
                // the notification mapper and the outer mapper hold two distinct external mapper
                // instances.
                3 -> return HomeMeditationsViewModel(
                    LogoutUserUseCase(
                        appComponent.logoutSubjectProvider.get(),
                        appComponent.userRepositoryProvider.get(),
                        appComponent.appDatabaseProvider.get(),
                        appComponent.lannoRixDatabaseProvider.get(),
                        appComponent.preferencesProvider.get(),
                        appComponent.headerTokenProvider.get(),
                        appComponent.mediaDataProvider.get(),
                        appComponent.cacheClearProvider.get(),
                        appComponent.accountRestProvider.get(),
                        appComponent.journeyCacheProvider.get(),
                        appComponent.createCacheSet(),
                        appComponent.okHttpCacheProvider.get()
                    ),
                    appComponent.applicationStateMachineProvider.get(),
                    HomeScreenConfig(appComponent.preferencesProvider.get()),
                    appComponent.intercomManagerProvider.get(),
                    NavigationDeepLinkMapper(
                        AssistantDeepLinkMapper(),
//out                         IntercomDeepLinkMapper(),
                        NotificationDeepLinkMapper(
                            activityComponent.navigationExternalDeepLinkMapper()
                        ),
                        AppsFlyerDeepLinkMapper(
                            appComponent.stringProvider.get()
                        ),
                        activityComponent.navigationExternalDeepLinkMapper()
                    )
                ) as T
                // Id 4 looks up the NavController of the view R.id.mainNavigationFragment inside
                // the FragmentActivity from id 5. It works only once that view exists in the
                // activity's layout. Because the provider is wrapped in DoubleCheck, the first
                // controller found is kept for this component's life.
                4 -> {
                    return Navigation.findNavController(
                        activityComponent.fragmentActivityProvider.get(), R.id.mainNavigationFragment
                    ) as T
                }
                // Id 5 returns the same activity typed as a FragmentActivity. A failed cast is
                // rethrown as IllegalStateException naming the activity. A component built around
                // a plain Activity therefore fails with that message on the first get(), not at
                // construction.
                5 -> {
                    var fragmentActivity = activityComponent.activity
                    var appCompatActivity: FragmentActivity
                    try {
                        appCompatActivity = fragmentActivity as FragmentActivity
                    } catch (e: ClassCastException) {
                        throw IllegalStateException(
                            "Expected activity to be a FragmentActivity: $fragmentActivity", e
                        )
                    }
                    Preconditions.checkNotNullFromProvides(appCompatActivity)
                    fragmentActivity = appCompatActivity
                    return fragmentActivity as T
                }
                else -> throw AssertionError(providerId)
            }
        }
    }

    var debugPanelHandlerProvider: InstanceProvider<DebugPanelHandler>

    var appsFlyerInitializerProvider: InstanceProvider<TrackingContext>

    var initializersProvider: InstanceProvider<ActivityInitializers>

    /**
     * Typed as SwitchingProvider rather than as the InstanceProvider interface, and handed to the
     * activity directly as its view model provider.
     */
    var homeProvider: SwitchingProvider<HomeMeditationsViewModel>

    var fragmentActivityProvider: InstanceProvider<FragmentActivity>

    var navControllerProvider: InstanceProvider<NavController>

    /**
     * Wires each field to its recipe id. DoubleCheck.provider caches the first value under a lock,
     * so every later get() returns that instance. SingleCheck.provider caches without locking, so
     * concurrent first calls may repeat the cast, but each still yields the same activity.
     * homeProvider stays unwrapped and builds anew on each get(). Recipes run lazily, so the order
     * of these assignments does not matter as long as all of them finish before the first get().
     */
    init {
        debugPanelHandlerProvider = dagger.internal.DoubleCheck.provider(SwitchingProvider(appComponent, this, 0))
        appsFlyerInitializerProvider = dagger.internal.DoubleCheck.provider(SwitchingProvider(appComponent, this, 2))
        initializersProvider = dagger.internal.DoubleCheck.provider(SwitchingProvider(appComponent, this, 1))
        homeProvider = SwitchingProvider(appComponent, this, 3)
        fragmentActivityProvider = dagger.internal.SingleCheck.provider(SwitchingProvider(appComponent, this, 5))
        navControllerProvider = dagger.internal.DoubleCheck.provider(SwitchingProvider(appComponent, this, 4))
    }

    /**
     * Set after the init block, following declaration order. It is a second reference to this
     * component, passed to the fragment and view builders.
     */
    val self = this

    /**
     * Each call returns a new builder linked to this component, so fragment-level objects can
     * reach this activity's providers.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        return FragmentComponentBuilder(appComponent, savedStateHandleHolder, self)
    }

    override fun viewComponentBuilder(): ViewComponentBuilder {
        return ViewComponentBuilder(appComponent, savedStateHandleHolder, self)
    }

    /**
     * Unlike the fragment and view builders, this builder is not given the activity component, so
     * the objects it builds can depend only on the app and retained components.
     */
    override fun viewModelComponentBuilder(): ViewModelComponentBuilder {
        return ViewModelComponentBuilder(appComponent, savedStateHandleHolder)
    }

    /**
     * Pairs the view model key set with a fresh ViewModelComponentBuilder on each call; nothing
     * here caches the holder.
     */
    override fun viewModelFactoryHolder(): ViewModelFactories.FactoryHolder {
        val set = viewModelKeys()
        return ViewModelFactories.FactoryHolder(set, ViewModelComponentBuilder(appComponent, savedStateHandleHolder))
    }

    /**
     * Lists 24 view model classes by fully qualified name. HomeMeditationsViewModel is absent
     * because it comes from homeProvider instead. Nothing checks these plain strings at compile
     * time, so moving or renaming one of these classes leaves its entry stale.
     */
    override fun viewModelKeys(): ImmutableSet<String> = ImmutableSet.of(
        "com.jalvivo.bettermeditation.affirmation.screens.affirmation.AffirmationViewModel",
        "com.jalvivo.bettermeditation.breathing.debug.BreathDebugViewModel",
        "com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionsViewModel",
        "com.jalvivo.bettermeditation.cache.debug.CacheDebugViewModel",
        "com.jalvivo.bettermeditation.discovery.screen.courses.CoursesViewModel",
        "com.jalvivo.bettermeditation.breathing.screen.demobreath.DemoBreathViewModel",
        "com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryViewModel",
        "com.jalvivo.bettermeditation.promocode.screen.enterpromocode.EnterPromocodeViewModel",
        "com.jalvivo.bettermeditation.lannorix.screens.preview.LannoRixCoursePreviewViewModel",
        "com.jalvivo.bettermeditation.lannorix.screens.episode.SyvoTiaEpisodeViewModel",
        "com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugViewModel",
        "com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerViewModel",
        "com.jalvivo.bettermeditation.promocode.screen.offer.OfferPromocodeViewModel",
        "com.jalvivo.bettermeditation.plan.screen.plan.PlanViewModel",
        "com.jalvivo.bettermeditation.presentation.screens.playback.timer.PlaybackTimerViewModel",
        "com.jalvivo.bettermeditation.profile.screen.privacychoices.PrivacyChoicesViewModel",
        "com.jalvivo.bettermeditation.rainbowzen.screen.RainbowZenViewModel",
        "com.jalvivo.bettermeditation.reminder.screen.ReminderViewModel",
        "com.jalvivo.bettermeditation.discovery.screen.singles.SinglesViewModel",
        "com.jalvivo.bettermeditation.sleep.screen.SleepsViewModel",
        "com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftSubscriptionViewModel",
        "com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner.SpecialGiftViewModel",
        "com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts.VoicePromptsViewModel",
        "com.jalvivo.bettermeditation.plan.screen.webcontent.WebContentViewModel"
    )

    /**
     * Public entry point; injectActivity does all the work.
     */
    override fun inject(activity: HomeActivity) {
        injectActivity(activity)
    }

    /**
     * Fills every injected field of the activity in one pass. Cached providers make repeat
     * injections through the same component reuse the debug handler, the initializers and the
     * TrackingContext. The video player, player listener and destination listener are built anew
     * on each call.
     */
    private fun injectActivity(activity: HomeActivity) {
        activity.debugPanelHandler = debugPanelHandlerProvider.get()
        activity.activityInitializers = initializersProvider.get()
        // The audio player comes from appComponent and is a different object from the video player
        // built below.
        activity.audioPlayer = appComponent.exoPlayerProvider.get()
        val context = appComponent.appModule.context
        // Throws NullPointerException if the app module has no context, before any player is
        // built.
        Preconditions.checkNotNullFromProvides(context)
        val trackSelector = appComponent.createTrackSelector()
        val loadControl = ExoLoadControlProvider.createLoadControl()
        // Builds a new ExoPlayer on each injection, configured with the track selector from
        // appComponent and the load control from ExoLoadControlProvider.
        activity.videoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()
        activity.extractorFactory = appComponent.extractorProvider.get()
        // The activity gets the provider itself rather than a view model, so it decides when and
        // how often one is created; each get() yields a new instance.
        activity.viewModelProvider = homeProvider
        activity.playerListener = ExoPlayerEventListener(
            appComponent.playerProvider.get(),
            appComponent.applicationStateMachineProvider.get(),
            PeriodicTicker
        )
        activity.navControllerHolder = appComponent.navControllerHolderProvider.get()
        activity.mediaSessionConnection = appComponent.mediaServiceTwoProvider.get()
        // The same application state machine value feeds the player listener, this destination
        // listener and, below, analyticsTracker.
        activity.navListener = DestinationChangeListener(appComponent.applicationStateMachineProvider.get())
//out         activity.oneSignalWrapper = appComponent.oneSignalWrapperProvider.get()
        // The provider is queried here although its value is not used.
        appComponent.stringProvider.get()
        activity.analyticsTracker = appComponent.applicationStateMachineProvider.get()
        activity.remoteConfig = appComponent.preferencesProvider.get()
        activity.onboardingStore = appComponent.eventDispatcherProvider.get()
    }

    /**
     * Builds a new composite of per-feature external deep link mappers on every call. Each mapper
     * gets its own stringProvider.get() result, and the breath mapper also gets the preferences.
     */
    fun navigationExternalDeepLinkMapper(): NavigationExternalDeepLinkMapper {
        return NavigationExternalDeepLinkMapper(
            AffirmationDeepLinkMapper(
                appComponent.stringProvider.get()
            ),
            BreathDeepLinkMapper(
                appComponent.stringProvider.get(),
                appComponent.preferencesProvider.get()
            ),
            JourneyDeepLinkMapper(
                appComponent.stringProvider.get()
            ),
            MomentDeepLinkMapper(
                appComponent.stringProvider.get()
            ),
            SleepDeepLinkMapper(
                appComponent.stringProvider.get()
            ),
            SoundsDeepLinkMapper(
                appComponent.stringProvider.get()
            ),
            SubscriptionDeepLinkMapper(
                appComponent.stringProvider.get()
            ),
//out             IntercomExternalDeepLinkMapper(
//out                 appComponent.stringProvider.get()
//out             ),
            MoodTrackerDeepLinkMapper(
                appComponent.stringProvider.get()
            )
        )
    }
}
