/*
 * Builds the app's object graph by hand. Each app-wide object sits behind a Provider field, most
 * of them a DoubleCheck around either a SwitchingProvider id or a lambda. The create functions
 * build fresh, unscoped objects from those providers on every call. Nothing is built when the
 * component is constructed: an object appears on the first get() of its provider, which pulls in
 * the providers it reads, so the store's first get() builds a large part of the graph. Branches
 * and lambdas read fields declared further down, so no get() may run while the fields are still
 * being initialized. The component also injects MeditationApp and three receivers, and hands out
 * builders for the retained-activity and service components.
 */
package com.jalvivo.bettermeditation

import com.jalvivo.bettermeditation.affirmation.redux.AffirmationReducer
import app.mapper2.FeedbackStatusMapperImpl
import app.support.SupportEmailSender
import com.jalvivo.bettermeditation.interactor.feedback.SendFeedbackUseCase
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackNavigator
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackRouter
import com.jalvivo.bettermeditation.profile.screen.feedback.redux.FeedbackAnalytics
import com.jalvivo.bettermeditation.profile.screen.feedback.redux.FeedbackMiddleware
import com.jalvivo.bettermeditation.profile.screen.profile.redux.ProfileMiddleware
import com.jalvivo.bettermeditation.repository.feedback.FeedbackLocalStoreImpl
import com.jalvivo.bettermeditation.repository.feedback.FeedbackStatusRepositoryImpl
import app.dao.holders.SleepDaoHolder
import app.dao.holders.SoundDaoHolder
import app.dao.holders.StoryDaoHolder
import com.jalvivo.bettermeditation.data.sleep.repository.SleepsRepositoryImpl
import com.jalvivo.bettermeditation.data.sleep.repository.SoundsRepositoryImpl
import com.jalvivo.bettermeditation.data.sleep.repository.StoriesRepositoryImpl
import com.jalvivo.bettermeditation.data.sleep.rest.SleepApi
import com.jalvivo.bettermeditation.data.sleep.store.remote.MeditationRestHolder
import com.jalvivo.bettermeditation.data.sleep.store.remote.SleepRestHolder
import com.jalvivo.bettermeditation.data.sleep.store.remote.StoriesRestStore
import com.jalvivo.bettermeditation.data.sleep.store.remote.UkraineStoriesDataFactory
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetSleepsUseCase
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetSoundsUseCase
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetStoriesUseCase
import com.jalvivo.bettermeditation.interactor.progress.FinishMeditationUseCase
import com.jalvivo.bettermeditation.sleep.mapper.SleepPlayerItemMapper
import com.jalvivo.bettermeditation.sleep.navigation.SleepNavigator
import com.jalvivo.bettermeditation.sleep.navigation.SleepRouter
import com.jalvivo.bettermeditation.sleep.redux.SleepAnalytics
import com.jalvivo.bettermeditation.sleep.redux.SleepMiddleware
import retrofit2.converter.moshi.MoshiConverterFactory
import app.usecase.FetchUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.AcceptAgreementUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetAgreementStateUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetUserUseCase
import com.jalvivo.bettermeditation.interactor.debug.NetworkStatusUseCase
import com.jalvivo.bettermeditation.user.redux.BusinessUserAnalytics
import com.jalvivo.bettermeditation.user.redux.BusinessUserMiddleware
import com.jalvivo.bettermeditation.user.redux.UserMiddleware
import domain.user.GetUserUseCase2
import app.sessions.SessionSettings
import app.sessions.SessionStore as MoodSessionStore
import com.jalvivo.bettermeditation.data.moodtracker.database.MoodDatabase
import com.jalvivo.bettermeditation.data.moodtracker.mapper.DayMoodMapper
import com.jalvivo.bettermeditation.data.moodtracker.repository.FirstOpenTimeRepositoryImpl
import com.jalvivo.bettermeditation.data.moodtracker.repository.MoodTrackerRepositoryImpl
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.DeleteAllMoodsUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.DeleteTodayMoodUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.GetMoodCountUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.GetReminderTimeUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.HasMoodDataUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.HasMoodHistoryUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetMoodNotesEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetReminderEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetReminderTimeUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SkipMoodNoteUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodNoteUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodOptionUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SafeScreenConfigLoader
import com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugMiddleware
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigationContext
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigator
import com.jalvivo.bettermeditation.moodtracker.redux.MoodReminderMiddleware
import com.jalvivo.bettermeditation.moodtracker.redux.MoodTrackerAnalytics
import com.jalvivo.bettermeditation.moodtracker.redux.MoodTrackerMiddleware
import com.jalvivo.bettermeditation.moodtracker.reminder.MoodReminderDataMapper
import com.jalvivo.bettermeditation.moodtracker.reminder.MoodReminderTitleProvider
import com.jalvivo.bettermeditation.moodtracker.reminder.MoodReminderViewDataMapper
import storage2.PreferencesHolder
import tooltip.TooltipEventCreator
import app.mapper2.JourneyMapperImpl
import app.mapper2.MeditationListMapperImpl
import app.mapper2.ProgressMapperImpl
import app.mapper2.RestMomentMapperImpl
import app.moment3.MomentMapperImpl
import com.jalvivo.bettermeditation.discovery.navigation.DiscoveryNavigator
import com.jalvivo.bettermeditation.discovery.navigation.DiscoveryNavigatorDependencies
import com.jalvivo.bettermeditation.discovery.redux.DiscoveryAnalytics
import com.jalvivo.bettermeditation.discovery.redux.DiscoveryMiddleware
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneysUseCase
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import com.jalvivo.bettermeditation.interactor.moments.GetMomentsUseCase
import com.jalvivo.bettermeditation.interactor.progress.journey.progress.RefreshJourneyProgressUseCase
import com.jalvivo.bettermeditation.interactor.progress.journey.progress.SyncJourneyProgressUseCase
import com.jalvivo.bettermeditation.repository.journeys.JourneysLocalStoreImpl
import com.jalvivo.bettermeditation.repository.journeys.JourneysRepositoryImpl
import com.jalvivo.bettermeditation.repository.journeys.JourneysRestStoreImpl
import com.jalvivo.bettermeditation.repository.moments.MomentsLocalStoreImpl
import com.jalvivo.bettermeditation.repository.moments.MomentsRepositoryImpl
import com.jalvivo.bettermeditation.repository.moments.MomentsRestStoreImpl
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressLocalStoreImpl
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepositoryImpl
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRestStoreImpl
import errors.NetworkErrorMapper
import app.privacy.PersonalDataRepository
import com.jalvivo.bettermeditation.data.user.repository.personaldata.PersonalDataLocalStore
import com.jalvivo.bettermeditation.data.user.repository.personaldata.PersonalDataRepositoryImpl
import com.jalvivo.bettermeditation.data.user.repository.personaldata.PersonalDataRestStore
import com.jalvivo.bettermeditation.domain.user.interactor.user.FetchUserUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.RefreshUserUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.SaveUserSettingsUseCase
import com.jalvivo.bettermeditation.presentation.screens.emailauth.AuthNavigator
import com.jalvivo.bettermeditation.presentation.screens.emailauth.AuthNavigatorDependencies
import com.jalvivo.bettermeditation.presentation.screens.emailauth.EmailAuthAnalytics
import com.jalvivo.bettermeditation.presentation.screens.emailauth.redux.EmailAuthMiddleware
import com.jalvivo.bettermeditation.repository.cleardata.ClearAllDataUseCase
import mapper.DataMapper
import app.network.interceptor.BearerTokenInterceptor
import app.locale.UkraineRegionDetector
import app.logging.PurchaseErrorLogger
import app.mapper2.SkuDetailsMapper
import app.promocode.GetPromocodeUseCase
import app.remote.RestApiHolder
import app.promocode2.PromocodeApi
import com.jalvivo.bettermeditation.data.promocode.repository.PromocodeRepositoryImpl
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetPurchasesUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetSubscriptionStateUseCase
import com.jalvivo.bettermeditation.interactor.purchases.ObservePurchaseFlowUseCase
import com.jalvivo.bettermeditation.interactor.purchases.ObserveSubscriptionStateUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SyncSubscriptionUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetLocalPurchaseValuesUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SendLocalPurchaseValuesUseCase
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.ReminderDependencies
import com.jalvivo.bettermeditation.presentation.purchase.redux.PurchaseMiddleware
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.LocaleRegionChecker
import com.jalvivo.bettermeditation.presentation.screens.subscription.ActivePurchaseChecker
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionAnalytics
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionNavigator
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionRouter
import com.jalvivo.bettermeditation.promocode.navigation.PromocodeCoordinator
import com.jalvivo.bettermeditation.promocode.navigation.PromocodeNavigator
import com.jalvivo.bettermeditation.promocode.redux.PromocodeMiddleware
import com.jalvivo.bettermeditation.repository.purchases.PurchasesGoogleStoreImpl
import com.jalvivo.bettermeditation.repository.purchases.PurchaseRestStoreImpl
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import com.jalvivo.bettermeditation.repository.purchases.RegionHolder
import com.jalvivo.bettermeditation.repository.purchases.RoomPurchaseLocalStore
import com.jalvivo.bettermeditation.repository.purchases.SubscriptionStateOverrider
import com.jalvivo.bettermeditation.repository.purchases.SubscriptionsRepositoryImpl
import com.jalvivo.bettermeditation.utils.device.TelephonyCountryProvider
import com.obvibex.betterbilling.BillingMapper
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.standin.UnpaidBillingClientBuilder
import kotlinx.coroutines.Dispatchers
import mappers.WebPurchasesMapper
import promocodemapper.PromocodeModelMapper
import app.analytics2.AvailabilityChecker
import app.assets.AssetConfig
import app.lookup.ObjectRegistry
import app.mapper2.RuleSetMapperImpl
import app.strings.AssetStringResolver
import app.strings.StringResolver
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import json.assets.JsonListParser
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfigUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.FetchRemoteConfigUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetVoiceCuesConfigUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfigUseCase
import com.jalvivo.bettermeditation.presentation.remoteconfig.redux.ConfigAnalytics
import com.jalvivo.bettermeditation.presentation.remoteconfig.redux.ConfigMiddleware
import com.jalvivo.bettermeditation.repository.remoteconfig.FirebaseRemoteConfigStore
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigStoreImpl
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigStore
import com.jalvivo.bettermeditation.sdkmanagement.firebase.FirebaseRemoteConfigWrapperImpl
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseRemoteConfigProxy
import config.LocalConfigGenerator
import analytics.EventTracker
import app.analytics2.SimpleEventLogger
import com.jalvivo.bettermeditation.sdkmanagement.firebase.FirebasePerformanceWrapperImpl
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebasePerformanceProxy
import app.network.NetworkStateCache
import com.jalvivo.bettermeditation.rest.RestApi
import network.NetworkRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.di.AnalyticsListenerProvider
import com.jalvivo.bettermeditation.presentation.common.navigation.DeepLinkNavigationActions
import com.jalvivo.bettermeditation.presentation.common.navigation.DeepLinkNavigator
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.NavigationAnalytics
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.NavigationMiddleware
import app.analytics.tracking.AnalyticsTracker
import presenter.Presenter
import agreements.AgreementMapper
import app.auth.AuthRepository
import app.cache.CacheTrackerImpl
import app.database.converter.GsonHelper
import app.di.user.UserApiModule
import app.label.AdvertisingIdLabel
import app.label.Labeled
import auth.TokenStorage
import com.jalvivo.bettermeditation.data.user.repository.user.UserRepositoryImpl
import com.jalvivo.bettermeditation.data.user.repository.user.UserRestHolder
import com.jalvivo.bettermeditation.database.AppDatabase
import app.database.migrations.Migration1To2
import app.database.migrations.Migration2To3
import app.database.migrations.Migration3To4
import app.database.migrations.Migration4To5
import app.database.migrations.Migration5To6
import app.database.migrations.Migration6To7
import app.database.migrations.Migration7To8
import app.database.migrations.Migration8To9
import app.database.migrations.Migration9To10
import app.database.migrations.Migration10To11
import app.database.migrations.Migration11To12
import app.database.migrations.Migration12To13
import app.database.migrations.Migration13To14
import app.database.migrations.Migration14To15
import app.database.migrations.Migration15To16
import app.database.migrations.Migration16To17
import app.database.migrations.Migration17To18
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetAccountOttUseCase
import com.jalvivo.bettermeditation.profile.screen.personaldata.navigation.PersonalDataNavigator
import com.jalvivo.bettermeditation.profile.screen.personaldata.navigation.PersonalDataRouter
import com.jalvivo.bettermeditation.profile.screen.profile.redux.DataDeletionMiddleware
import com.jalvivo.bettermeditation.profile.screen.profile.redux.ProfileAnalytics
import com.jalvivo.bettermeditation.utils.device.DeviceManagerImpl
import data.mapper.DeviceMapper
import data.mapper.UserMapper
import okhttp3.OkHttpClient
import com.jalvivo.bettermeditation.user.redux.UserReducer
import com.jalvivo.bettermeditation.utils.shortcut.redux.ShortcutReducer
import com.jalvivo.bettermeditation.presentation.personaldata.DataCollectionAnalytics
import com.jalvivo.bettermeditation.presentation.personaldata.DataCollectionMiddleware
import com.jalvivo.bettermeditation.presentation.personaldata.DataCollectionReducer
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.GetUncollectedAnalyticsUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.SendAnalyticsIdsUseCase
import com.jalvivo.bettermeditation.presentation.personaldata.DataCollectionStateReducer
import com.jalvivo.bettermeditation.presentation.trackingconsent.TrackingSystemReducer
import analytics.facebook.standin.FacebookEventTrackerStandIn
import analytics2.AnalyticsHolder as PushAnalyticsHolder
import androidx.room.Room
import app.analytics2.DeviceIdProvider
import app.analytics2.ErrorLogger
import app.analytics2.EventLogger
import app.analytics2.TokenProvider
import auth.storage.SessionStore
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.jalvivo.bettermeditation.affirmation.navigation.AffirmationNavigator
import com.jalvivo.bettermeditation.affirmation.navigation.AffirmationRouter
import com.jalvivo.bettermeditation.affirmation.redux.AffirmationMiddleware
import com.jalvivo.bettermeditation.affirmation.redux.AnalyticsHolder
import com.jalvivo.bettermeditation.data.affirmation.database.AffirmationDatabase
import com.jalvivo.bettermeditation.data.affirmation.mapper.AffirmationMapper
import com.jalvivo.bettermeditation.data.affirmation.repository.AffirmationRepositoryImpl
import com.jalvivo.bettermeditation.domain.affirmation.interactor.GetAffirmationUseCase
import com.jalvivo.bettermeditation.domain.affirmation.interactor.SaveAffirmationUseCase
import com.jalvivo.bettermeditation.domain.affirmation.interactor.UpdateAffirmationUseCase
import com.jalvivo.bettermeditation.presentation.notifications.redux.NotificationMiddleware
import com.jalvivo.bettermeditation.rainbowzen.navigation.RainbowZenNavigator
import com.jalvivo.bettermeditation.rainbowzen.navigation.RainbowZenRouter
import com.jalvivo.bettermeditation.rainbowzen.redux.RainbowZenMiddleware
import com.jalvivo.bettermeditation.rainbowzen.redux.RainbowZenReducerDeps
import com.jalvivo.bettermeditation.sdkmanagement.firebase.FirebaseAnalyticsWrapperImpl
import com.jalvivo.bettermeditation.sdkmanagement.firebase.FirebaseCrashlyticsWrapperImpl
import com.jalvivo.bettermeditation.sdkmanagement.firebase.FirebaseInstallationsWrapperImpl
import com.jalvivo.bettermeditation.sdkmanagement.firebase.FirebaseMessagingWrapperImpl
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseAnalyticsProxy
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseCrashlyticsProxy
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseInstallationsProxy
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseMessagingProxy
import com.jalvivo.bettermeditation.sdkmanagement.onesignal.OneSignalAnalyticsMiddleware
import com.jalvivo.bettermeditation.sdkmanagement.onesignal.OneSignalWrapperImpl
import com.jalvivo.bettermeditation.sdkmanagement.redux.OneTrustMiddleware
import com.jalvivo.bettermeditation.share.ShareController
import app.dao.DaoHolder
import notification.PushNotificationTracker
import params.ParamsMapper
import com.jalvivo.bettermeditation.discovery.redux.DiscoveryReducer
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaReducer
import com.jalvivo.bettermeditation.rainbowzen.redux.RainbowZenReducer
import com.jalvivo.bettermeditation.cache.redux.CacheReducer
import com.jalvivo.bettermeditation.presentation.screens.emailauth.redux.EmailAuthReducer
import com.jalvivo.bettermeditation.presentation.trackingconsent.ConsentReducer
import com.jalvivo.bettermeditation.promocode.redux.PromocodeReducer
import android.app.Application
import app.listeners.NoOpListener
import app.policies.DefaultPoliciesLinksProvider
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolderImpl
import com.jalvivo.bettermeditation.appcore.utils.image.ImageCacheChecker
import com.jalvivo.bettermeditation.appcore.utils.image.ImageLoader
import com.jalvivo.bettermeditation.cache.debug.CacheDebugMiddleware
import com.jalvivo.bettermeditation.cache.navigation.CacheNavigator
import com.jalvivo.bettermeditation.cache.navigation.CacheRouter
import com.jalvivo.bettermeditation.cache.redux.CacheMiddleware
import com.jalvivo.bettermeditation.profile.screen.profile.navigation.ProfileNavigator
import com.jalvivo.bettermeditation.profile.screen.profile.navigation.ProfileNavigatorImpl
import com.jalvivo.bettermeditation.profile.screen.profile.redux.PrivacyChoicesMiddleware
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import android.content.Context
import action.ActionDispatcher
import app.imageloader.ImageLoaderInitializer
import app.locale3.AndroidLocaleProvider
import app.preferences.UserPreferencesStore
import appcontext.appContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.di.AppStateProvider
import app.strings.ResourceStrings
//out import com.jalvivo.bettermeditation.cache.injection.module.CacheModule
import com.jalvivo.bettermeditation.initializers.ApplicationInitializers
import com.jalvivo.bettermeditation.appcore.permission.PermissionController
import com.jalvivo.bettermeditation.appcore.permission.PermissionControllerImpl
import app.strings.VersionProvider
import com.jalvivo.bettermeditation.initializers.ComposeInitializer
import com.jalvivo.bettermeditation.initializers.ConnectivityInitializer
import com.jalvivo.bettermeditation.initializers.CrashlyticsLoggingTree
import com.jalvivo.bettermeditation.initializers.IntercomInitializer
import com.jalvivo.bettermeditation.initializers.PersonalDataObserverInitializer
import com.jalvivo.bettermeditation.initializers.RxJavaErrorHandlerInitializer
import com.jalvivo.bettermeditation.initializers.RxSchedulersInitializer
import com.jalvivo.bettermeditation.initializers.TimberTreePlanter
import com.jalvivo.bettermeditation.plan.mapper.DeepLinkTypeMapper
import com.jalvivo.bettermeditation.breathing.redux.BreathingReducer
import com.jalvivo.bettermeditation.plan.redux.PlanReducer
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.NavigationReducer
import com.jalvivo.bettermeditation.presentation.remoteconfig.redux.ConfigReducer
import com.jalvivo.bettermeditation.presentation.screens.sounds.redux.SoundsReducer
import com.jalvivo.bettermeditation.redux.AppReducer
import com.jalvivo.bettermeditation.presentation.player.redux.PlayerReducer
import com.jalvivo.bettermeditation.presentation.player.redux.PlayerMiddleware
import com.jalvivo.bettermeditation.presentation.player.redux.PlayerAnalytics
import com.jalvivo.bettermeditation.presentation.media.service.ExoPlayerControllerImpl
import com.jalvivo.bettermeditation.presentation.media.service.ArtworkSourceFactoryImpl
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapperImpl
import com.jalvivo.bettermeditation.presentation.media.service.PlaybackStateMapperImpl
import com.jalvivo.bettermeditation.appcore.utils.player.PeriodicTicker
import com.jalvivo.bettermeditation.plan.screen.forme.ForMeRouter
import com.jalvivo.bettermeditation.plan.screen.forme.ForMeNavigator
import datetime.DateTimeProvider
import com.jalvivo.bettermeditation.presentation.screens.onboarding.redux.OnboardingReducer
import com.jalvivo.bettermeditation.presentation.screens.onboarding.redux.OnboardingMiddleware
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingRouter
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingNavigator
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingAnalytics
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.ContextHolder
import com.jalvivo.bettermeditation.interactor.mixer.PreloadMixerItemsUseCase
import com.jalvivo.bettermeditation.repository.mixer.SoundMixerRepositoryImpl
import com.jalvivo.bettermeditation.repository.mixer.SoundMixerLocalStoreImpl
import app.mixer.download.MixerDownloader
import com.jalvivo.bettermeditation.domain.user.interactor.user.UpdateUserUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.CloseButtonConfigUseCase
import com.jalvivo.bettermeditation.presentation.purchase.redux.PurchaseReducer
import paywall.SkuItemPriceCalculator
import app.localize.SkuStateMapper
import paywall.SubscriptionPlanTypeMapper
import paywall.UpsellDependencies
import subscription.upsell.UpsellItemMapper
import java.text.NumberFormat
import com.jalvivo.bettermeditation.redux.ApplicationStateMachineImpl
import com.jalvivo.bettermeditation.redux.ReduxStore
import com.jalvivo.bettermeditation.redux.connectivity.ConnectivityMiddleware
import com.jalvivo.bettermeditation.redux.connectivity.ConnectivityReducer
import com.jalvivo.bettermeditation.presentation.trackingconsent.TrackingConsentMiddleware
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.redux.core.state.NavigationState
import com.jalvivo.bettermeditation.redux.core.state.OnboardingState
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import com.jalvivo.bettermeditation.redux.core.state.SoundState
import com.jalvivo.bettermeditation.sdkmanagement.data.StrictlyNecessarySdksInteractionStore
import com.jalvivo.bettermeditation.moodtracker.redux.MoodTrackerReducer
import com.jalvivo.bettermeditation.reminder.redux.ReminderReducer
import com.jalvivo.bettermeditation.sleep.redux.SleepReducer
import com.jalvivo.bettermeditation.utils.flow.redux.FlowTopicReducer
import com.jalvivo.bettermeditation.utils.flow.redux.FlowTopicAnalytics
import com.jalvivo.bettermeditation.utils.flow.redux.FlowTopicMiddleware
import com.jalvivo.bettermeditation.lannorix.flowtopic.LannorixFlowTopicMapper
import flowtopic.FeatureToggle
import flowtopic.FlowTopicMapper
import flowtopic.FlowTopicResolver
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityManagerImpl
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityMonitor
import com.jalvivo.bettermeditation.utils.preferences.SharedPreferenceLongObserver
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.components.SingletonComponent
import dagger.internal.DoubleCheck
import intercom.IntercomDataMapperImpl
import intercom.IntercomProxyImpl
import intercom.IntercomSdkManager
import io.intercom.android.sdk.push.IntercomPushClient
import javax.inject.Provider
import action.ActionSource
import action.ActionStreams
import preferences.Preferences
import worker.AppWorkerFactory
import app.cache.CacheTracker
import auth.LogoutSignal
import auth.TokenAuthenticator
import app.auth2.RefreshTokenApi
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.common.collect.ImmutableSet
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import com.jalvivo.bettermeditation.presentation.media.service.MediaBrowserConnectorImpl
import com.jalvivo.bettermeditation.presentation.media.service.MediaBrowserConnector
import com.squareup.moshi.Moshi
import data.json.MoshiHolder
import okhttp3.Cache
import java.io.File
// The today and SyvoTia middlewares of the store
import app.di2.ApiModule
import com.jalvivo.bettermeditation.data.lannorix.model.DataModel
import com.jalvivo.bettermeditation.data.lannorix.repository.SyvoTiaLocalStore
import com.jalvivo.bettermeditation.data.lannorix.repository.SyvoTiaMapper
import com.jalvivo.bettermeditation.data.lannorix.repository.SyvoTiaRemoteStore
import com.jalvivo.bettermeditation.data.lannorix.repository.SyvoTiaRepositoryImpl
import com.jalvivo.bettermeditation.domain.lannorix.interactor.CompleteEpisodeUseCase
import com.jalvivo.bettermeditation.domain.lannorix.interactor.GetLannoRixStateUseCase
import com.jalvivo.bettermeditation.domain.lannorix.interactor.GetLannoRixUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetLannorixTopicConfigUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfigUseCase
import com.jalvivo.bettermeditation.lannorix.navigation.SyvoTiaNavigator
import com.jalvivo.bettermeditation.lannorix.navigation.SyvoTiaRouter
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaAnalytics
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaMiddleware
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaDownloadMiddleware
import com.jalvivo.bettermeditation.domain.cache.mapper.AggregatedCacheStateMapper
import com.jalvivo.bettermeditation.plan.redux.TodayAnalytics
import com.jalvivo.bettermeditation.plan.redux.TodayMiddleware
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import data.json.StoryListAdapter

/**
 * The app's singleton component, written by hand in the style of the components beside it. Each
 * app-wide object has one provider; DoubleCheck keeps one instance of a singleton for the life of
 * the process. It builds the retained component of each activity and injects MeditationApp.
 */
class AppComponentImpl(val appModule: AppModule) : SingletonComponent, dagger.hilt.internal.GeneratedComponent
, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
, com.jalvivo.bettermeditation.reminder.receiver.ReminderReceiverInjector
, receivers.SleepTrackerReceiverInjector
, receivers.BootReceiverInjector
{

    /**
     * One class serves every app-wide binding, and providerId picks the branch in get(). The init
     * block fixes the ids: 0 connectivity, 1 preferences, 2 action dispatcher, 3 Intercom, 4
     * initializers, 5 the store, 6 the store's effect source, 7 the nav-controller holder, 8 Coil's
     * image loader, 9 Analytics, 10 Firebase Analytics, 11 Crashlytics, 12 OneSignal, 13 the
     * Facebook tracker (a stand-in: the code gives no Facebook app id), 14 AppsFlyer, 15 Firebase
     * Messaging, 16 Firebase Installations, 17 the affirmation database, 18 the app database, 19
     * the advertising id, 20 the device manager, 21 the account repository, 22 the analytics
     * controller, 23 the debug panel's network check, 24 Firebase Performance, 25 remote config, 26 its
     * repository, 27 the assets' JSON reader, 28 the assets' string resolver, 29 the back end's Retrofit, 32
     * its RestApi, 33 the purchases repository, 45-47 the moments',
     * journey progress and journeys repositories, 48 the mood database, 49 the mood repository; the activity's objects from 30: 30 strings, 31 the logout signal, 34 the stories'
     * progress database, 35 the token storage, 36-39 the cache trackers, 40 the web cache, 41 the
     * onboarding audio player, 42 the media player, 43 the media source factory, 44 the media browser
     * connection to the media service AudioService.
     */
    class SwitchingProvider<T>(
        val appComponent: AppComponentImpl,
        val providerId: Int
    ) : Provider<T> {
        /**
         * The cast at the end of get() is unchecked and erased at run time. So a branch whose
         * object does not fit the field's declared type fails with ClassCastException where a
         * caller first uses the result, not here. For example, case 12's OneSignalWrapperImpl
         * reaches callers through oneSignalProvider typed as SessionStore. An id with no branch
         * throws AssertionError, and only when get() runs, never when the provider is made.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // This is the module's context as given. Branches that need the Application go through
            // appContext(), which casts it, rather than using this value directly.
            val context = appComponent.appModule.context
            // Each get() runs its branch again and returns a new object. Only the DoubleCheck
            // wrappers in the fields below turn a branch into one instance per process. A bare
            // SwitchingProvider, such as appInitializersProvider or the id-41 provider that case 5
            // hands to ExoPlayerControllerImpl, builds anew on every get(). The branches are not
            // in id order (33, 23 and the ids from 30 come after 49), so find a branch by its
            // number, not its position.
            return when (providerId) {
                // Held once by connectivityProvider, so ConnectivityInitializer in case 4,
                // ConnectivityMiddleware in case 5 and the today middleware all read the same
                // monitor.
                0 -> ConnectivityManagerImpl(context)
                // Two SharedPreferences files opened in private mode. Android keeps one
                // SharedPreferences object per file name in a process. So the USER_PREFERENCES
                // handles opened again in case 4, case 49 and createMoodTrackerMiddleware read and
                // write the same data as this store, and an edit made through one is visible
                // through the others.
                1 -> UserPreferencesStore(
                    context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE),
                    context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE)
                )
                // A single dispatcher for the process through actionDispatcherProvider. Intercom's
                // manager (case 3), the OneSignal wrapper (case 12), the data-collection
                // middleware and the store itself all receive this instance, and
                // permissionsProvider aliases the same provider.
                2 -> ActionDispatcher()
                // Intercom's manager is built on the shared preferences and action dispatcher, a
                // fresh locale provider for its data mapper, the strictly-necessary-SDK store, and
                // a proxy on a new push client and the Application. It is built only when
                // intercomManagerProvider is first read, which happens in AnalyticsTracker (case
                // 22) and the today middleware; case 4 does not read it.
                3 -> IntercomSdkManager(
                    appComponent.preferencesProvider.get(),
                    IntercomDataMapperImpl(appComponent.createLocaleProvider()),
                    StrictlyNecessarySdksInteractionStore(context),
                    IntercomProxyImpl(IntercomPushClient(), appContext(appComponent.appModule)),
                    appComponent.actionDispatcherProvider.get()
                )
                // The order is the order in which the app's start runs them: error handling and
                // schedulers first, then logging, connectivity, Intercom, Compose, the
                // personal-data observer and the image loader.
                4 -> ApplicationInitializers(
                    RxJavaErrorHandlerInitializer(),
                    RxSchedulersInitializer(),
                    TimberTreePlanter(CrashlyticsLoggingTree(FirebaseCrashlytics.getInstance())),
                    ConnectivityInitializer(appComponent.connectivityProvider.get()),
                    // Out of the start until Intercom has its keys: the SDK refuses the
                    // placeholder keys of IntercomProxyImpl, and Intercom.client() then throws.
//out               IntercomInitializer(appComponent.intercomManagerProvider.get()),
                    ComposeInitializer(),
                    com.jalvivo.bettermeditation.initializers.ActivityLifecycleInitializer(),
                    PersonalDataObserverInitializer(
                        SharedPreferenceLongObserver(
                            context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE),
                            "personal_data_request",
                            0L
                        )
                    ),
                    // Coil's app-wide loader is the one the cache checker reads (CacheModule,
                    // with its disk-cache settings, builds it once that module is listed).
                    ImageLoaderInitializer(appComponent.coilProvider.get())
                )
                // The store: each feature's middleware and reducer is handed in by name as its
                // part joins the build (see the lines marked //out in the store's two classes).
                5 -> ApplicationStateMachineImpl(
                    initialState = AppStateProvider.provideAppState(
                        PlayerState(), SoundState(), NavigationState(), EmailAuthState(), OnboardingState()
                    ),
                    reducer = AppReducer(
                        playerReducer = PlayerReducer(),
                        sleepReducer = SleepReducer(),
                        soundReducer = SoundsReducer(),
                        navigationReducer = NavigationReducer(),
                        todayReducer = PlanReducer(DeepLinkTypeMapper(ResourceStrings(context))),
                        onboardingReducer = OnboardingReducer(OnboardingState()),
                        purchaseReducer = PurchaseReducer(
                            SubscriptionPlanTypeMapper(),
                            UpsellDependencies(
                                SubscriptionPlanTypeMapper(),
                                UpsellItemMapper(SkuItemPriceCalculator(NumberFormat.getCurrencyInstance()))
                            ),
                            UpsellItemMapper(SkuItemPriceCalculator(NumberFormat.getCurrencyInstance()))
                        ),
                        configReducer = ConfigReducer(),
                        discoveryReducer = DiscoveryReducer,
                        breathingReducer = BreathingReducer(),
                        flowTopicReducer = FlowTopicReducer(),
                        connectivityReducer = ConnectivityReducer(),
                        syvoTiaReducer = SyvoTiaReducer,
                        rainbowZenReducer = RainbowZenReducer,
                        affirmationReducer = AffirmationReducer(),
                        moodTrackerReducer = MoodTrackerReducer(),
                        reminderReducer = ReminderReducer,
                        emailAuthReducer = EmailAuthReducer,
                        cacheReducer = CacheReducer(),
                        promocodeReducer = PromocodeReducer(),
                        trackingConsentReducer = ConsentReducer,
                        userReducer = UserReducer,
                        shortcutReducer = ShortcutReducer(),
                        personalDataReducer = DataCollectionStateReducer(DataCollectionReducer()),
                        trackingAnalyticsSystemInitReducer = TrackingSystemReducer,
                    ),
                    eventDispatcher = appComponent.eventDispatcherProvider.get(),
                    breathingMiddleware = appComponent.createBreathingMiddleware(),
                    playerMiddleware = PlayerMiddleware(
                        ExoPlayerControllerImpl(
                            appComponent.playerProvider.get(),
                            // The cache is opened at the first read: one SimpleCache a folder in a process.
                            com.google.android.exoplayer2.upstream.DataSource.Factory { appComponent.cacheDataSourceProvider.get().createDataSource() },
                            SwitchingProvider(appComponent, 41),
                            AudioSourceMapperImpl(ArtworkSourceFactoryImpl(context))
                        ),
                        DateTimeProvider(context, AndroidLocaleProvider(context.resources)),
                        PeriodicTicker,
                        ForMeRouter(ForMeNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context))),
                        appComponent.preferencesProvider.get(),
                        PlayerAnalytics(appComponent.analyticsProvider.get())
                    ),
                    connectivityMiddleware = ConnectivityMiddleware(appComponent.connectivityProvider.get()),
                    trackingConsentMiddleware = TrackingConsentMiddleware(),
                    cacheMiddleware = CacheMiddleware(
                        ImageCacheChecker(appComponent.coilProvider.get()),
                        ImageLoader(appComponent.coilProvider.get(), context),
                        CacheDebugMiddleware(
                            ImageCacheChecker(appComponent.coilProvider.get()),
                            CacheRouter(CacheNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context)))
                        )
                    ),
                    privacyChoicesMiddleware = PrivacyChoicesMiddleware(
                        ProfileNavigator(
                            ProfileNavigatorImpl(
                                appComponent.navControllerHolderProvider.get(),
                                DefaultPoliciesLinksProvider(),
                                context.resources,
                                NoOpListener()
                            )
                        ),
                        OTPublishersHeadlessSDK(context),
                        appComponent.eventDispatcherProvider.get()
                    ),
                    affirmationMiddleware = AffirmationMiddleware(
                        AnalyticsHolder(appComponent.analyticsProvider.get()),
                        AffirmationRouter(AffirmationNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context))),
                        ShareController(context),
                        GetAffirmationUseCase(appComponent.createAffirmationStore()),
                        SaveAffirmationUseCase(appComponent.createAffirmationStore()),
                        UpdateAffirmationUseCase(appComponent.createAffirmationStore())
                    ),
                    rainbowZenMiddleware = RainbowZenMiddleware(
                        RainbowZenRouter(RainbowZenNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context))),
                        RainbowZenReducerDeps(appComponent.analyticsProvider.get())
                    ),
                    notificationMiddleware = NotificationMiddleware(PushAnalyticsHolder(appComponent.analyticsProvider.get())),
                    // The war-reality course's topic is switched on for users in Ukraine.
                    flowTopicMiddleware = FlowTopicMiddleware(
                        FlowTopicMapper(
                            FlowTopicResolver(FeatureToggle(UkraineRegionDetector(context, appComponent.createLocaleProvider())::isUkraine)),
                            LannorixFlowTopicMapper()
                        ),
                        FlowTopicAnalytics(appComponent.analyticsProvider.get())
                    ),
                    oneSignalAnalyticsMiddleware = OneSignalAnalyticsMiddleware(
                        PushNotificationTracker(appComponent.analyticsProvider.get())
                    ),
                    oneTrustMiddleware = OneTrustMiddleware(OneTrustEventTracker(appComponent.analyticsProvider.get()), ParamsMapper()),
                    dataCollectionMiddleware = DataCollectionMiddleware(
                        SendAnalyticsIdsUseCase(appComponent.personalDataProvider.get()),
                        GetUncollectedAnalyticsUseCase(appComponent.personalDataProvider.get()),
                        StrictlyNecessarySdksInteractionStore(context),
                        DataCollectionAnalytics(appComponent.analyticsProvider.get()),
                        appComponent.personalDataStoreProvider.get(),
                        appComponent.actionDispatcherProvider.get()
                    ),
                    navigationMiddleware = NavigationMiddleware(
                        AnalyticsListenerProvider.provideAnalyticsListener(appComponent.analyticsProvider.get()),
                        DeepLinkNavigationActions(DeepLinkNavigator(appComponent.navControllerHolderProvider.get(), context.resources)),
                        NavigationAnalytics(appComponent.analyticsProvider.get())
                    ),
                    dataDeletionMiddleware = DataDeletionMiddleware(
                        PersonalDataRouter(PersonalDataNavigator(appComponent.navControllerHolderProvider.get(), NoOpListener())),
                        GetAccountOttUseCase(appComponent.userRepositoryProvider.get()),
                        appComponent.eventDispatcherProvider.get(),
                        ProfileAnalytics(appComponent.analyticsProvider.get())
                    ),
                    configMiddleware = ConfigMiddleware(
                        ConfigAnalytics(appComponent.analyticsProvider.get()),
                        appComponent.preferencesProvider.get(),
                        LocalConfigGenerator(),
                        FetchRemoteConfigUseCase(appComponent.remoteConfigRepositoryProvider.get(), appComponent.userRepositoryProvider.get()),
                        JourneyTopicConfigUseCase(appComponent.remoteConfigRepositoryProvider.get()),
                        FlowTopicsUseCase(appComponent.remoteConfigRepositoryProvider.get()),
                        AnnouncementsConfigUseCase(appComponent.remoteConfigRepositoryProvider.get()),
                        GetVoiceCuesConfigUseCase(appComponent.remoteConfigRepositoryProvider.get())
                    ),
                    onboardingMiddleware = OnboardingMiddleware(
                        OnboardingRouter(OnboardingNavigator(appComponent.navControllerHolderProvider.get(), context.resources), DefaultPoliciesLinksProvider()),
                        OnboardingAnalytics(appComponent.analyticsProvider.get()),
                        ContextHolder(context),
                        PreloadMixerItemsUseCase(
                            SoundMixerRepositoryImpl(SoundMixerLocalStoreImpl(appComponent.objectRegistryProvider.get())),
                            MixerDownloader(context, appComponent.downloadManagerProvider)
                        ),
                        UpdateUserUseCase(appComponent.userRepositoryProvider.get()),
                        CloseButtonConfigUseCase(appComponent.remoteConfigRepositoryProvider.get()),
                        appComponent.preferencesProvider.get()
                    ),
                    purchaseMiddleware = PurchaseMiddleware(
                        SubscriptionAnalytics(
                            appComponent.analyticsProvider.get(),
                            appComponent.analyticsControllerProvider.get(),
                            ActivePurchaseChecker,
                            appComponent.createLocaleProvider()
                        ),
                        appComponent.analyticsProvider.get(),
                        PurchaseErrorLogger(appComponent.firebaseCrashlyticsProvider.get()),
                        ObservePurchaseFlowUseCase(appComponent.purchasesRepositoryProvider.get()),
                        SubscriptionRouter(
                            SubscriptionNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context), DefaultPoliciesLinksProvider())
                        ),
                        SyncSubscriptionUseCase(appComponent.userRepositoryProvider.get(), appComponent.purchasesRepositoryProvider.get()),
                        SendLocalPurchaseValuesUseCase(
                            FacebookPurchaseLogger(appComponent.facebookAnalyticsProvider.get()),
                            appComponent.createLocaleProvider(),
                            appComponent.remoteConfigRepositoryProvider.get()
                        ),
                        LocaleRegionChecker(appComponent.createLocaleProvider(), TelephonyCountryProvider(context), NoOpListener()),
                        FetchSkuDetailsUseCase(appComponent.purchasesRepositoryProvider.get()),
                        GetPurchasesUseCase(appComponent.purchasesRepositoryProvider.get()),
                        GetSubscriptionStateUseCase(appComponent.purchasesRepositoryProvider.get()),
                        ObserveSubscriptionStateUseCase(appComponent.purchasesRepositoryProvider.get()),
                        ReminderDependencies(context, PushAnalyticsHolder(appComponent.analyticsProvider.get())),
                        GetLocalPurchaseValuesUseCase(appComponent.remoteConfigRepositoryProvider.get()),
                        appComponent.eventDispatcherProvider.get()
                    ),
                    promocodeMiddleware = PromocodeMiddleware(
                        appComponent.analyticsProvider.get(),
                        PromocodeCoordinator(
                            PromocodeNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context), DefaultPoliciesLinksProvider())
                        ),
                        GetPromocodeUseCase(
                            PromocodeRepositoryImpl(
                                // The promo-code models are read by their Moshi adapters (the app's Retrofit reads Gson).
                                RestApiHolder(
                                    Retrofit.Builder()
                                        .baseUrl(System.getProperty("backend.url") ?: "https://app-backend.example/")
                                        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                                        .client(OkHttpClient())
                                        .build()
                                        .create(PromocodeApi::class.java)
                                ),
                                PromocodeModelMapper()
                            )
                        ),
                        FetchSkuDetailsUseCase(appComponent.purchasesRepositoryProvider.get()),
                        GetPurchasesUseCase(appComponent.purchasesRepositoryProvider.get()),
                        appComponent.eventDispatcherProvider.get()
                    ),
                    discoveryMiddleware = DiscoveryMiddleware(
                        DiscoveryNavigator(DiscoveryNavigatorDependencies(appComponent.navControllerHolderProvider.get(), ResourceStrings(context))),
                        DiscoveryAnalytics(appComponent.analyticsProvider.get()),
                        appComponent.preferencesProvider.get(),
                        GetMomentsUseCase(
                            appComponent.momentsRepositoryProvider.get(),
                            appComponent.purchasesRepositoryProvider.get(),
                            appComponent.userRepositoryProvider.get(),
                            MomentMapperImpl()
                        ),
                        GetJourneysUseCase(
                            appComponent.journeysRepositoryProvider.get(),
                            appComponent.journeyProgressRepositoryProvider.get(),
                            appComponent.purchasesRepositoryProvider.get(),
                            JourneysMergerImpl(),
                            appComponent.userRepositoryProvider.get()
                        ),
                        NetworkErrorMapper(),
                        SyncJourneyProgressUseCase(appComponent.journeyProgressRepositoryProvider.get(), appComponent.userRepositoryProvider.get()),
                        RefreshJourneyProgressUseCase(appComponent.journeyProgressRepositoryProvider.get(), appComponent.userRepositoryProvider.get())
                    ),
                    moodTrackerMiddleware = appComponent.createMoodTrackerMiddleware(),
                    todayMiddleware = appComponent.createTodayMiddleware(),
                    syvoTiaMiddleware = appComponent.createSyvoTiaMiddleware(),
                    shortcutMiddleware = com.jalvivo.bettermeditation.utils.shortcut.redux.ShortcutMiddleware(
                        com.jalvivo.bettermeditation.utils.shortcut.ShortcutCreatorImpl(context, com.jalvivo.bettermeditation.utils.shortcut.ShortcutChecker(appComponent.preferencesProvider.get()), com.jalvivo.bettermeditation.utils.shortcut.ShortcutAnalytics(appComponent.analyticsProvider.get())),
                        com.jalvivo.bettermeditation.utils.shortcut.navigation.ShortcutCoordinator(com.jalvivo.bettermeditation.utils.shortcut.navigation.ShortcutNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context)))
                    ),
                    syvoTiaDebugMiddleware = com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaDebugMiddleware(SyvoTiaRouter(SyvoTiaNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context))), ShareController(context)),
                    syvoTiaDownloadMiddleware = SyvoTiaDownloadMiddleware(
                        AggregatedCacheStateMapper(),
                        appComponent.eventDispatcherProvider.get(),
                        appComponent.preferencesProvider.get(),
                        SyvoTiaAnalytics(appComponent.analyticsProvider.get())
                    ),
                    reminderMiddleware = appComponent.createReminderMiddleware(),
                    sleepMiddleware = appComponent.createSleepMiddleware(),
                    soundMiddleware = appComponent.createSoundMiddleware(),
                    profileMiddleware = ProfileMiddleware(
                        ProfileAnalytics(appComponent.analyticsProvider.get()),
                        ProfileNavigator(
                            ProfileNavigatorImpl(
                                appComponent.navControllerHolderProvider.get(),
                                DefaultPoliciesLinksProvider(),
                                context.resources,
                                NoOpListener()
                            )
                        ),
                        FeedbackRouter(FeedbackNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context))),
                        GetAccountOttUseCase(appComponent.userRepositoryProvider.get()),
                        appComponent.eventDispatcherProvider.get()
                    ),
                    feedbackMiddleware = FeedbackMiddleware(
                        FeedbackAnalytics(appComponent.analyticsProvider.get()),
                        FeedbackRouter(FeedbackNavigator(appComponent.navControllerHolderProvider.get(), ResourceStrings(context))),
                        appComponent.preferencesProvider.get(),
                        SendFeedbackUseCase(
                            FeedbackStatusRepositoryImpl(FeedbackStatusMapperImpl(), FeedbackLocalStoreImpl(appComponent.appDatabaseProvider.get()))
                        ),
                        SupportEmailSender(NoOpListener(), ResourceStrings(context), context, appComponent.createLocaleProvider()),
                        ResourceStrings(context)
                    ),
                    userMiddleware = UserMiddleware(
                        BusinessUserAnalytics(appComponent.analyticsProvider.get(), appComponent.analyticsControllerProvider.get()),
                        GetUserUseCase(appComponent.userRepositoryProvider.get()),
                        AcceptAgreementUseCase(appComponent.userRepositoryProvider.get()),
                        appComponent.logoutSubjectProvider.get(),
                        appComponent.createTimeProvider(),
                        NetworkStatusUseCase(appComponent.debugInterceptorProvider.get()),
                        GetUserUseCase2(appComponent.userRepositoryProvider.get()),
                        BusinessUserMiddleware(
                            FetchUseCase(appComponent.userRepositoryProvider.get()),
                            appComponent.eventDispatcherProvider.get(),
                            appComponent.preferencesProvider.get(),
                            BusinessUserAnalytics(appComponent.analyticsProvider.get(), appComponent.analyticsControllerProvider.get())
                        ),
                        GetAgreementStateUseCase(appComponent.userRepositoryProvider.get())
                    ),
                    emailAuthMiddleware = EmailAuthMiddleware(
                        AuthNavigator(AuthNavigatorDependencies(appComponent.navControllerHolderProvider.get(), context.resources)),
                        EmailAuthAnalytics(appComponent.analyticsProvider.get()),
                        NetworkErrorMapper(),
                        RefreshUserUseCase(appComponent.userRepositoryProvider.get()),
                        SyncSubscriptionUseCase(appComponent.userRepositoryProvider.get(), appComponent.purchasesRepositoryProvider.get()),
                        appComponent.createClearAllDataUseCase(),
                        SaveUserSettingsUseCase(appComponent.userRepositoryProvider.get()),
                        FetchUserUseCase(appComponent.userRepositoryProvider.get()),
                        appComponent.eventDispatcherProvider.get(),
                        NetworkErrorMapper(),
                        BusinessUserAnalytics(appComponent.analyticsProvider.get(), appComponent.analyticsControllerProvider.get())
                    ),
                    actionDispatcher = appComponent.actionDispatcherProvider.get(),
                )
                // The store's effect source, held once by eventDispatcherProvider. The store of
                // case 5 gets it as eventDispatcher, and the middlewares built there and in the
                // create functions take their event dispatcher from the same provider, so effects
                // and store share one instance.
                6 -> ReduxStore()
                // A single holder for the process through navControllerHolderProvider. The
                // navigators and routers built in this class are all constructed with the instance
                // from that provider, so they share whatever state the holder keeps rather than
                // each keeping its own.
                7 -> NavControllerHolderImpl()
                // Coil's loader with its default settings on the module's context. coilProvider
                // keeps one instance, so the ImageLoaderInitializer of case 4 and the
                // ImageCacheChecker and ImageLoader wrappers of case 5 all work on the same loader
                // and its caches.
                8 -> coil.ImageLoader.Builder(context).build()
                // The analytics facade is built from the Application, Amplitude's singleton, and
                // the AppsFlyer, Facebook-tracker, Firebase Analytics, Crashlytics and OneSignal
                // instances from their providers. Its first get() therefore builds each of those
                // five provider objects. The analytics wrappers built in this class take this one
                // instance through analyticsProvider, so events from every feature reach the same
                // facade.
                9 -> Analytics(
                    appContext(appComponent.appModule),
                    Amplitude.getInstance(),
                    appComponent.appsFlyerProvider.get(),
                    appComponent.facebookAnalyticsProvider.get(),
                    appComponent.firebaseAnalyticsProvider.get(),
                    appComponent.firebaseCrashlyticsProvider.get(),
                    appComponent.oneSignalProvider.get()
                )
                // Firebase Analytics behind a proxy, handed out by firebaseAnalyticsProvider as an
                // EventLogger; the Analytics facade of case 9 reads it.
                10 -> FirebaseAnalyticsWrapperImpl(FirebaseAnalyticsProxy())
                // Crashlytics behind a proxy, typed ErrorLogger. Case 9 and the
                // PurchaseErrorLogger of case 5 read it. The logging tree in case 4 takes
                // FirebaseCrashlytics.getInstance() directly instead of this wrapper.
                11 -> FirebaseCrashlyticsWrapperImpl(FirebaseCrashlyticsProxy())
                // The OneSignal wrapper gets the Application, the shared action dispatcher and a
                // NoOpListener. oneSignalProvider hands it out as a SessionStore to the Analytics
                // facade of case 9 and to the analytics-id collection of
                // personalDataStoreProvider.
                12 -> OneSignalWrapperImpl(
                    appContext(appComponent.appModule),
                    appComponent.actionDispatcherProvider.get(),
                    NoOpListener()
                )
                // Held once by facebookAnalyticsProvider. The Analytics facade and the
                // FacebookPurchaseLogger in case 5 both record to this same tracker.
                13 -> FacebookEventTrackerStandIn()
                // AppsFlyer's own process-wide instance; the provider only caches the reference,
                // which case 9 and the analytics-id collection read.
                14 -> AppsFlyerLib.getInstance()
                // Firebase Messaging behind a proxy, typed DeviceIdProvider; the device manager of
                // case 20 reads it, so the account repository's first get() builds it too.
                15 -> FirebaseMessagingWrapperImpl(FirebaseMessagingProxy())
                // Firebase Installations behind a proxy, typed TokenProvider; only the
                // analytics-id collection of personalDataStoreProvider reads it.
                16 -> FirebaseInstallationsWrapperImpl(FirebaseInstallationsProxy())
                // Room does not open affirmation.db here; it opens the file on the first DAO use.
                // No migrations are listed, so a stored schema version must match the database
                // class's version for that open to succeed. createAffirmationStore() reads the DAO
                // from this one instance each time it builds a repository.
                17 -> Room.databaseBuilder(context, AffirmationDatabase::class.java, "affirmation.db").build()
                // Room chains the listed migrations from the installed version up to the version
                // AppDatabase declares. For example, a device on version 5 runs 5→6, 6→7 and
                // onward in order on the first open. Every step must stay in the list, because
                // Room finds no path across a gap, and with no destructive fallback set the open
                // then throws. The database is built once through appDatabaseProvider.
                18 -> Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
                    .addMigrations(
                        Migration1To2(), Migration2To3(), Migration3To4(), Migration4To5(), Migration5To6(),
                        Migration6To7(), Migration7To8(), Migration8To9(), Migration9To10(), Migration10To11(),
                        Migration11To12(), Migration12To13(), Migration13To14(), Migration14To15(),
                        Migration15To16(), Migration16To17(), Migration17To18()
                    )
                    .build()
                // The advertising-id label on the module's context, typed Labeled; only the device
                // manager of case 20 reads it.
                19 -> AdvertisingIdLabel(context)
                // The device manager takes a fresh locale provider plus the Messaging and
                // advertising-id instances, so its first get() builds both. AgreementMapper in
                // case 21 reads it, so the account repository's first get() builds the device
                // manager as well.
                20 -> DeviceManagerImpl(
                    context,
                    appComponent.createLocaleProvider(),
                    appComponent.firebaseMessagingProvider.get(),
                    appComponent.advertisingIdProvider.get()
                )
                // The account repository is built from several parts. It gets the user-preferences
                // DAO of the one app database and a user API whose calls go through bearerClient
                // with GsonHelper's Gson. It also gets the user, device and agreement mappers, and
                // a TokenStorage and CacheTrackerImpl of its own rather than the instances held by
                // headerTokenProvider and the cache-tracker providers. userRepositoryProvider
                // shares it as an AuthRepository with the store's middlewares and the create
                // functions.
                21 -> UserRepositoryImpl(
                    appComponent.appDatabaseProvider.get().getUserPreferencesDao(),
                    UserRestHolder(UserApiModule.provideUserApi(appComponent.bearerClient, GsonHelper().gson, NoOpListener())),
                    UserMapper,
                    DeviceMapper,
                    AgreementMapper(appComponent.deviceManagerProvider.get()),
                    TokenStorage(context),
                    CacheTrackerImpl()
                )
                // The analytics controller over the Analytics facade and Intercom's manager, so
                // its first get() also builds Intercom. analyticsControllerProvider hands it out
                // as a Presenter to the remote-config repository, the purchases repository,
                // SubscriptionAnalytics and BusinessUserAnalytics.
                22 -> AnalyticsTracker(appComponent.analyticsProvider.get(), appComponent.intercomManagerProvider.get())
                // Firebase Performance behind a proxy, handed out by permissionStoreProvider as a
                // SimpleEventLogger.
                24 -> FirebasePerformanceWrapperImpl(FirebasePerformanceProxy())
                // Remote config: Firebase's values (the debug panel's overrides first); the defaults answer until a
                // fetch is activated: a plain reader falls back to its own value on an empty string, a JSON list gets "[]".
                25 -> FirebaseRemoteConfigWrapperImpl(
                    FirebaseRemoteConfigProxy(NoOpListener(), AssetConfig(appComponent.stringResolverProvider.get(), ImmutableMap.of("android_fb_purchase_value", "[]")))
                )
                // The remote-config repository sits on a store built from three parts: Firebase's
                // config from case 25, the overrides store, and the JSON reader of case 27. It
                // also takes the analytics controller and a rule-set mapper. Its first get()
                // therefore builds the asset string resolver, the Analytics facade and Intercom's
                // manager as well. remoteConfigRepositoryProvider shares it with the config,
                // onboarding, purchase, mood, SyvoTia, breathing and today use cases.
                26 -> RemoteConfigRepositoryImpl(
                    FirebaseRemoteConfigStore(
                        appComponent.remoteConfigProvider.get(),
                        appComponent.remoteConfigStoreProvider.get(),
                        appComponent.objectRegistryProvider.get()
                    ),
                    appComponent.analyticsControllerProvider.get(),
                    RuleSetMapperImpl()
                )
                // A Gson-backed list reader over the asset string resolver of case 28, held once
                // by objectRegistryProvider. The remote-config store, the mixer's local stores,
                // the breathing sessions store and the plan's local store all read through this
                // instance.
                27 -> JsonListParser(Gson(), appComponent.stringResolverProvider.get())
                // Reads strings from the app's assets on the module's context.
                // stringResolverProvider shares it with the JSON reader, with AssetConfig's
                // defaults in case 25, and with the SyvoTia local store.
                28 -> AssetStringResolver(context)
                // The app's back end (a setting points it at this machine's stand-in).
                29 -> Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url") ?: "https://app-backend.example/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonHelper().gson))
                    .client(appComponent.bearerClient)
                    .build()
                // Retrofit turns RestApi into a proxy on the Retrofit of case 29. So each RestApi
                // call goes through bearerClient, can return RxJava 2 types through the call
                // adapter, and has its bodies read with GsonHelper's Gson. restApiProvider builds
                // the proxy once. The moments, journeys, journey-progress and purchases stores,
                // the network-state reader and the breathing progress repository use it.
                32 -> appComponent.retrofitProvider.get().create(RestApi::class.java)
                // Moments come from RestApi and are kept in the app database, with a
                // CacheTrackerImpl of the repository's own. GetMomentsUseCase, the today day
                // creator and FinishMeditationUseCase share this instance through
                // momentsRepositoryProvider.
                45 -> MomentsRepositoryImpl(
                    MomentsRestStoreImpl(appComponent.restApiProvider.get()),
                    MomentsLocalStoreImpl(appComponent.appDatabaseProvider.get()),
                    RestMomentMapperImpl(),
                    CacheTrackerImpl()
                )
                // Journey progress on RestApi and the app database; the local store and the
                // repository each get their own ProgressMapperImpl. Discovery's sync and refresh
                // use cases, GetJourneysUseCase, the plan repository, the featured-course creator
                // and FinishMeditationUseCase read this one instance.
                46 -> JourneyProgressRepositoryImpl(
                    JourneyProgressRestStoreImpl(appComponent.restApiProvider.get()),
                    JourneyProgressLocalStoreImpl(appComponent.appDatabaseProvider.get(), ProgressMapperImpl()),
                    ProgressMapperImpl(),
                    CacheTrackerImpl()
                )
                // The journeys list on RestApi and the app database, mapped by a journey mapper
                // over a meditation-list mapper. journeysRepositoryProvider shares it with
                // Discovery, the plan repository and the featured-course creator.
                47 -> JourneysRepositoryImpl(
                    JourneysRestStoreImpl(appComponent.restApiProvider.get()),
                    JourneysLocalStoreImpl(appComponent.appDatabaseProvider.get()),
                    JourneyMapperImpl(MeditationListMapperImpl()),
                    CacheTrackerImpl()
                )
                // Room opens mood.db at its first query, and no migrations are listed. The mood
                // repository of case 49 reads its DAO through moodDatabaseProvider.
                48 -> Room.databaseBuilder(context, MoodDatabase::class.java, "mood.db").build()
                // The mood repository sits on a session store that reads the mood DAO, a fresh
                // clock and the USER_PREFERENCES file, together with a day mapper.
                // moodTrackerRepositoryProvider keeps one instance, and
                // createMoodTrackerMiddleware hands it to the mood use cases it builds.
                49 -> MoodTrackerRepositoryImpl(
                    MoodSessionStore(
                        appComponent.moodDatabaseProvider.get().moodDao(),
                        appComponent.createTimeProvider(),
                        PreferencesHolder(context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE))
                    ),
                    DayMoodMapper()
                )
                // The purchases: Play Billing through the billing stand-in, which answers unpaid.
                33 -> SubscriptionsRepositoryImpl(
                    RoomPurchaseLocalStore(appComponent.appDatabaseProvider.get()),
                    PurchasesGoogleStoreImpl(appComponent.billingClientProvider.get()),
                    PurchaseRestStoreImpl(appComponent.restApiProvider.get()),
                    CacheTrackerImpl(),
                    WebPurchasesMapper(DateTimeProvider(context, appComponent.createLocaleProvider())),
                    SkuDetailsMapper(),
                    appComponent.analyticsControllerProvider.get(),
                    SubscriptionStateOverrider(RegionHolder(UkraineRegionDetector(context, appComponent.createLocaleProvider())))
                )
                // The network-status reader on RestApi. NetworkStatusUseCase in the user
                // middleware gets it through debugInterceptorProvider as a NetworkRepository.
                23 -> NetworkStateCache(appComponent.restApiProvider.get())
                // Strings from the app's resources; stringProvider keeps one. The middlewares and
                // create functions in this class build ResourceStrings(context) anew where they
                // need one instead of reading this instance.
                30 -> ResourceStrings(context)
                // One LogoutSignal per process through logoutSubjectProvider. The token
                // authenticator is given the same instance that UserMiddleware in case 5 receives,
                // so a signal raised from a refused refresh is seen on the object the user
                // middleware holds.
                31 -> LogoutSignal()
                // The type converter is built on createSyvoTiaMoshi(), the same adapter setup the
                // SyvoTia repository parses with. So course JSON stored in this database and
                // course JSON read from the network resolve to the same DataModel subtypes.
                34 -> Room.databaseBuilder(context, SyvoTiaProgressDatabase::class.java, "syvotia_progress.db")
                    .addTypeConverter(MoshiHolder(appComponent.createSyvoTiaMoshi()))
                    .build()
                // A TokenStorage on the module's context, held once by headerTokenProvider.
                // BearerTokenInterceptor and TokenAuthenticator both get this same instance.
                35 -> TokenStorage(context)
                // One branch serves four ids, but each id sits in its own DoubleCheck field below.
                // So the process holds four separate CacheTrackerImpl instances: media data, cache
                // clear, account rest and journey cache. ClearAllDataUseCase receives all four,
                // both one by one and again inside createCacheSet().
                36, 37, 38, 39 -> CacheTrackerImpl()
                // An OkHttp disk cache in the web folder under the app's cache directory, holding
                // at most WEB_CACHE_SIZE bytes (10 × 1024 × 1024 = 10,485,760). OkHttp expects one
                // Cache per folder in a process, and okHttpCacheProvider keeps that one.
                // ClearAllDataUseCase gets the instance.
                40 -> Cache(File(context.cacheDir, "web"), WEB_CACHE_SIZE)
                // Two ids with two DoubleCheck fields, so exoPlayerProvider and playerProvider
                // hold two different players. ExoPlayer.Builder ties each player to the looper of
                // the thread that calls get() first, or the main looper if that thread has none,
                // and the player must be used from that thread afterwards.
                41, 42 -> ExoPlayer.Builder(context).build()
                // A progressive media source factory over the default data source on the module's
                // context, held once by extractorProvider.
                43 -> ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                // The media browser connector on the module's context, one per process through
                // mediaServiceTwoProvider.
                44 -> MediaBrowserConnectorImpl(context)
                else -> throw AssertionError(providerId)
            } as T
        }
    }

    // DoubleCheck builds on the first get() and returns that same object on every later get(). It
    // locks around the first build, so two threads racing on it still share one object. Wrapping
    // only, with no get(), is why these fields can reference branches that read fields declared
    // later.
    val connectivityProvider: Provider<ConnectivityMonitor> = DoubleCheck.provider(SwitchingProvider(this, 0))

    // One preferences store shared by many readers: Intercom, the player, config, onboarding,
    // discovery, feedback, shortcut, sound and breathing code, the business-user middleware, and
    // ClearAllDataUseCase.
    val preferencesProvider: Provider<Preferences> = DoubleCheck.provider(SwitchingProvider(this, 1))

    // @JvmField makes this a plain public field for Java callers, instead of a getter.
    @JvmField
    val actionDispatcherProvider: Provider<ActionDispatcher> = DoubleCheck.provider(SwitchingProvider(this, 2))

    // Built on first read; analyticsControllerProvider (case 22) and createTodayMiddleware are its
    // readers here.
    val intercomManagerProvider: Provider<IntercomSdkManager> = DoubleCheck.provider(SwitchingProvider(this, 3))

    // Not wrapped in DoubleCheck, so each get() builds a new ApplicationInitializers with new
    // initializers inside. injectMeditationApp reads it once, which gives the app a single list,
    // run in the order case 4 lists.
    val appInitializersProvider: Provider<ApplicationInitializers> = SwitchingProvider(this, 4)

    // The store's effect source as an ActionSource. The store and the middlewares built in this
    // class take their event dispatcher from this provider.
    val eventDispatcherProvider: Provider<ActionSource> = DoubleCheck.provider(SwitchingProvider(this, 6))

    val navControllerHolderProvider: Provider<NavControllerHolder> = DoubleCheck.provider(SwitchingProvider(this, 7))

    // Named as coil.ImageLoader in full because the app's own ImageLoader class is imported under
    // the short name.
    val coilProvider: Provider<coil.ImageLoader> = DoubleCheck.provider(SwitchingProvider(this, 8))

    // The one Analytics facade; its first get() builds the five SDK provider objects that case 9
    // reads, plus Amplitude's singleton.
    val analyticsProvider: Provider<Analytics> = DoubleCheck.provider(SwitchingProvider(this, 9))

    val firebaseAnalyticsProvider: Provider<EventLogger> = DoubleCheck.provider(SwitchingProvider(this, 10))

    val firebaseCrashlyticsProvider: Provider<ErrorLogger> = DoubleCheck.provider(SwitchingProvider(this, 11))

    // Typed SessionStore, though case 12 builds the OneSignal wrapper; callers see the wrapper
    // only through that interface.
    val oneSignalProvider: Provider<SessionStore> = DoubleCheck.provider(SwitchingProvider(this, 12))

    val facebookAnalyticsProvider: Provider<EventTracker> = DoubleCheck.provider(SwitchingProvider(this, 13))

    val appsFlyerProvider: Provider<AppsFlyerLib> = DoubleCheck.provider(SwitchingProvider(this, 14))

    val firebaseMessagingProvider: Provider<DeviceIdProvider> = DoubleCheck.provider(SwitchingProvider(this, 15))

    val firebaseInstallationsProvider: Provider<TokenProvider> = DoubleCheck.provider(SwitchingProvider(this, 16))

    // One AffirmationDatabase per process. createAffirmationStore() builds a new repository on
    // each call, and every such repository reads this same database.
    val affirmationDatabaseProvider: Provider<AffirmationDatabase> = DoubleCheck.provider(SwitchingProvider(this, 17))

    // One AppDatabase per process. The user, purchases, moments, journeys, journey-progress,
    // feedback, personal-data and plan stores open their DAOs on it, and so do the sleep, sound
    // and story stores.
    val appDatabaseProvider: Provider<AppDatabase> = DoubleCheck.provider(SwitchingProvider(this, 18))

    val advertisingIdProvider: Provider<Labeled> = DoubleCheck.provider(SwitchingProvider(this, 19))

    val deviceManagerProvider: Provider<DeviceManagerImpl> = DoubleCheck.provider(SwitchingProvider(this, 20))

    // The account repository as an AuthRepository. Its first get() builds the device manager,
    // Firebase Messaging, the advertising id, and bearerClient with its token authenticator.
    val userRepositoryProvider: Provider<AuthRepository> = DoubleCheck.provider(SwitchingProvider(this, 21))

    // Typed Presenter. Its first get() also builds the Analytics facade and Intercom's manager.
    val analyticsControllerProvider: Provider<Presenter> = DoubleCheck.provider(SwitchingProvider(this, 22))

    val debugInterceptorProvider: Provider<NetworkRepository> = DoubleCheck.provider(SwitchingProvider(this, 23))

    // The consent observer reads it as its Firebase Performance logger.
    val permissionStoreProvider: Provider<SimpleEventLogger> = DoubleCheck.provider(SwitchingProvider(this, 24))

    // The remote config as the consent observer reads it (Firebase's, behind its availability check).
    val remoteConfigProvider: Provider<AvailabilityChecker> = DoubleCheck.provider(SwitchingProvider(this, 25))

    val remoteConfigRepositoryProvider: Provider<RemoteConfigRepositoryImpl> = DoubleCheck.provider(SwitchingProvider(this, 26))

    // The debug panel's remote-config overrides, which the repository's store reads first.
    val remoteConfigStoreProvider: Provider<RemoteConfigStore> = DoubleCheck.provider(Provider {
        // The overrides live in their own private SharedPreferences file, CONFIG_OVERRIDES, so
        // their keys stay apart from the USER_PREFERENCES and GLOBAL_PREFERENCES files.
        RemoteConfigStoreImpl(appModule.context.getSharedPreferences(CONFIG_OVERRIDES, Context.MODE_PRIVATE))
    })

    // The one JSON reader of the app's assets (remote config values, local stores).
    val objectRegistryProvider: Provider<ObjectRegistry> = DoubleCheck.provider(SwitchingProvider(this, 27))

    val stringResolverProvider: Provider<StringResolver> = DoubleCheck.provider(SwitchingProvider(this, 28))

    // The base URL is the backend.url system property when set, else the default in case 29.
    // Retrofit's baseUrl rejects a URL whose path does not end in '/', so a property value without
    // the trailing slash makes the first get() throw. The same applies to the other Retrofits
    // built from that property here.
    val retrofitProvider: Provider<Retrofit> = DoubleCheck.provider(SwitchingProvider(this, 29))

    val restApiProvider: Provider<RestApi> = DoubleCheck.provider(SwitchingProvider(this, 32))

    // Typed PurchasesRepository. Its first get() builds the billing client, the app database,
    // RestApi, the analytics controller and a fresh region detector.
    val purchasesRepositoryProvider: Provider<PurchasesRepository> = DoubleCheck.provider(SwitchingProvider(this, 33))

    val momentsRepositoryProvider: Provider<MomentsRepositoryImpl> = DoubleCheck.provider(SwitchingProvider(this, 45))

    val journeyProgressRepositoryProvider: Provider<JourneyProgressRepositoryImpl> = DoubleCheck.provider(SwitchingProvider(this, 46))

    val journeysRepositoryProvider: Provider<JourneysRepositoryImpl> = DoubleCheck.provider(SwitchingProvider(this, 47))

    val moodDatabaseProvider: Provider<MoodDatabase> = DoubleCheck.provider(SwitchingProvider(this, 48))

    /** Play Billing through the billing stand-in (it answers unpaid): one client for the purchases and the paywalls. */
    internal val billingClientProvider: Provider<GoogleBillingClient> = DoubleCheck.provider(Provider {
        // One billing client for the process, built on UnpaidBillingClientBuilder with a billing
        // mapper and Dispatchers.IO. The purchases store of case 33 wraps this instance.
        GoogleBillingClient(UnpaidBillingClientBuilder(appModule.context), BillingMapper(), Dispatchers.IO)
    })

    val moodTrackerRepositoryProvider: Provider<MoodTrackerRepositoryImpl> = DoubleCheck.provider(SwitchingProvider(this, 49))

    // The app's one store (case 5). Its first get() constructs every reducer and middleware listed
    // there, and through them many of the providers above: analytics, Intercom, the databases, the
    // repositories, remote config and the billing client. injectMeditationApp reads it last, and
    // consentProvider hands out this same provider.
    @JvmField
    val applicationStateMachineProvider: Provider<ActionStreams> = DoubleCheck.provider(SwitchingProvider(this, 5))

    /** The affirmations' store on the one affirmation database. */
    internal fun createAffirmationStore() =
        AffirmationRepositoryImpl(DaoHolder(affirmationDatabaseProvider.get().affirmationDao()), AffirmationMapper())

    // This ResourceStrings is the one of case 30, held for Java readers. It is separate from the
    // ResourceStrings objects built inline elsewhere in this class.
    @JvmField
    val stringProvider: Provider<ResourceStrings> = DoubleCheck.provider(SwitchingProvider(this, 30))

    // The signal shared by tokenAuthenticator and the user middleware (see case 31).
    val logoutSubjectProvider: Provider<LogoutSignal> = DoubleCheck.provider(SwitchingProvider(this, 31))

    // One progress database per process. createSyvoTiaRepository() builds a new repository on each
    // call, and each one reads this instance.
    val lannoRixDatabaseProvider: Provider<SyvoTiaProgressDatabase> = DoubleCheck.provider(SwitchingProvider(this, 34))

    // Shared by BearerTokenInterceptor and TokenAuthenticator. Its first get() comes from
    // whichever of bearerClient or tokenAuthenticator is built first.
    val headerTokenProvider: Provider<TokenStorage> = DoubleCheck.provider(SwitchingProvider(this, 35))

    /** Refreshes a refused access token with the stored refresh token; a refused refresh signals the log-out. */
    val tokenAuthenticator by lazy {
        // This Retrofit sets no client, so Retrofit makes a plain OkHttpClient for it. The refresh
        // call therefore carries no bearer interceptor and no authenticator, and a refused refresh
        // cannot trigger this same authenticator again. Lazy initialization builds it on
        // bearerClient's first read, and it fetches the token store and logout signal at that
        // point.
        TokenAuthenticator(
            Retrofit.Builder().baseUrl(System.getProperty("backend.url") ?: "https://app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create(GsonHelper().gson)).build().create(RefreshTokenApi::class.java),
            headerTokenProvider.get(),
            logoutSubjectProvider.get()
        )
    }

    /** The back end's client for calls with the access token: set on every request sent (retries too), refreshed when refused. */
    val bearerClient: OkHttpClient by lazy {
        // Kotlin's lazy uses synchronized mode by default, so the client, and through it
        // tokenAuthenticator, is built once even when threads race on the first read. The RestApi
        // Retrofit, both user APIs (case 21 and personalDataProvider) and createSleepApi use this
        // same client, so they share its connection pool, token store and authenticator.
        OkHttpClient.Builder().addNetworkInterceptor(BearerTokenInterceptor(headerTokenProvider.get())).authenticator(tokenAuthenticator).build()
    }

    // One of four CacheTracker fields over a single branch (cases 36 to 39). ClearAllDataUseCase
    // and createCacheSet() read each of them by name.
    val mediaDataProvider: Provider<CacheTracker> = DoubleCheck.provider(SwitchingProvider(this, 36))

    val cacheClearProvider: Provider<CacheTracker> = DoubleCheck.provider(SwitchingProvider(this, 37))

    val accountRestProvider: Provider<CacheTracker> = DoubleCheck.provider(SwitchingProvider(this, 38))

    val journeyCacheProvider: Provider<CacheTracker> = DoubleCheck.provider(SwitchingProvider(this, 39))

    val okHttpCacheProvider: Provider<Cache> = DoubleCheck.provider(SwitchingProvider(this, 40))

    // ExoPlayerControllerImpl in case 5 gets a bare SwitchingProvider for id 41, not this field,
    // so the players it gets are separate from the one held here.
    val exoPlayerProvider: Provider<ExoPlayer> = DoubleCheck.provider(SwitchingProvider(this, 41))

    // The player that ExoPlayerControllerImpl in case 5 receives directly.
    val playerProvider: Provider<ExoPlayer> = DoubleCheck.provider(SwitchingProvider(this, 42))

    val extractorProvider: Provider<ProgressiveMediaSource.Factory> = DoubleCheck.provider(SwitchingProvider(this, 43))

    val mediaServiceTwoProvider: Provider<MediaBrowserConnector> = DoubleCheck.provider(SwitchingProvider(this, 44))

    /** The account's personal data: its requests through the user API, the collected analytics types in the app's database. */
    val personalDataProvider: Provider<PersonalDataRepository> = DoubleCheck.provider(Provider {
        // Builds its own user API on bearerClient and GsonHelper's Gson, separate from the one in
        // case 21, and its own DataMapper for the rest store and the repository. The collected
        // analytics types go to the app database. The analytics-id source is the shared
        // personalDataStoreProvider, so the first get() builds AppsFlyer, Firebase Installations
        // and OneSignal.
        PersonalDataRepositoryImpl(
            PersonalDataRestStore(UserApiModule.provideUserApi(bearerClient, GsonHelper().gson, NoOpListener()), DataMapper()),
            PersonalDataLocalStore(appDatabaseProvider.get()),
            DataMapper(),
            personalDataStoreProvider.get()
        )
    })

    /** What a sign-in clears: the web cache, the content caches, the preferences and the collected personal data. */
    fun createClearAllDataUseCase() = ClearAllDataUseCase(
        mediaDataProvider.get(), cacheClearProvider.get(), accountRestProvider.get(), journeyCacheProvider.get(),
        createCacheSet(), preferencesProvider.get(), okHttpCacheProvider.get(), personalDataProvider.get()
    )

    /** The cache trackers that a logout marks dirty. */
    fun createCacheSet(): ImmutableSet<CacheTracker> = ImmutableSet.of(
        mediaDataProvider.get(), cacheClearProvider.get(), accountRestProvider.get(), journeyCacheProvider.get()
    )

    /** The clock of the app's own time rules, in the app's locale. */
    fun createTimeProvider() = DateTimeProvider(appModule.context, createLocaleProvider())

    /** The today screen's middleware: plan item taps, the coach chat and the special gift. */
    internal fun createTodayMiddleware() = TodayMiddleware(
        createObserveTodayDataUseCase(),
        com.jalvivo.bettermeditation.domain.plan.interactor.UpdateArticlesUseCase(journeyRepositoryProvider.get(), createFeaturedArticleCreator()),
        createUpdateTodayContentUseCase(),
        ForMeRouter(ForMeNavigator(navControllerHolderProvider.get(), ResourceStrings(appModule.context))),
        createTimeProvider(),
        TodayAnalytics(analyticsProvider.get()),
        intercomManagerProvider.get(),
        preferencesProvider.get(),
        je.IntercomReminderScheduler(appModule.context),
        SubTaskConfigUseCase(remoteConfigRepositoryProvider.get()),
        createLocaleProvider(),
        connectivityProvider.get(),
    )

    /** The plan's self-help days (SelfHelpRepositoryImpl), the app's one JourneyRepository. */
    val journeyRepositoryProvider: Provider<app.journey.repository.JourneyRepository> = DoubleCheck.provider(Provider {
        // One self-help repository per process. Its local store reads the app database and the
        // asset JSON reader, and its content mapper and journey mapper are built here. The today
        // middleware, the day creator, ObserveTodayDataUseCase, UpdateArticlesUseCase and each
        // UpdateTodayContentUseCase share it.
        com.jalvivo.bettermeditation.data.plan.repository.SelfHelpRepositoryImpl(
            com.jalvivo.bettermeditation.data.plan.repository.SelfHelpLocalStoreImpl(
                appDatabaseProvider.get(), app.mapper.TodayItemMapperImpl(), objectRegistryProvider.get()
            ),
            app.mapper.TodayContentMapperImpl(app.mapper.TodayItemMapperImpl()),
            app.mapper.JourneyMapperImpl(
                ProgressMapperImpl(), JourneyMapperImpl(MeditationListMapperImpl()),
                com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl()
            ),
            ResourceStrings(appModule.context),
            media2.ResourceUriProvider(appModule.context)
        )
    })

    /** Today's content: the saved days (a new one each day, SelfHelpDayCreatorImpl) with the topic's featured chat or course. */
    fun createObserveTodayDataUseCase(): com.jalvivo.bettermeditation.domain.plan.interactor.ObserveTodayDataUseCase {
        // Each call builds a new use case with its own sleep API, stories repository, day creator
        // and mappers; only the providers' objects are shared between calls. createTodayMiddleware
        // calls it once for each middleware it builds.
        val context = appModule.context
        // One item mapper instance, used by both the day creator and the featured-course creator.
        val todayItemMapper = com.jalvivo.bettermeditation.domain.plan.mapper.TodayItemMapperImpl()
        // One merger, shared by the plan repository and the featured-course creator.
        val merger = com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl()
        // A new Retrofit and SleepApi on bearerClient for this use case. createSleepMiddleware
        // builds another of its own.
        val sleepApi = createSleepApi()
        // Stories come from the sleep API, with a region detector and its story factory on the
        // remote side, and are kept through the app database's today DAO. This repository and its
        // cache tracker are separate from the ones createSleepMiddleware builds on the same DAO.
        val stories = StoriesRepositoryImpl(
            StoriesRestStore(sleepApi, UkraineRegionDetector(context, createLocaleProvider()), UkraineStoriesDataFactory()),
            StoryDaoHolder(appDatabaseProvider.get().getTodayDao()),
            CacheTrackerImpl()
        )
        // The day creator takes several sources: the self-help repository and the journeys
        // repository, and a breathing sessions repository built with the same arguments as
        // createBreathingMiddleware's. It also takes the moments and purchases repositories, a new
        // plan repository, a new SyvoTia repository and a new featured-article creator.
        val dayCreator = com.jalvivo.bettermeditation.domain.plan.mapper.SelfHelpDayCreatorImpl(
            journeyRepositoryProvider.get(),
            com.jalvivo.bettermeditation.repository.breathing.BreathingSessionsRepositoryImpl(
                com.jalvivo.bettermeditation.repository.breathing.local.BreathingSessionsLocalStore(objectRegistryProvider.get()),
                com.jalvivo.bettermeditation.repository.breathing.DefaultBreathingWarmingUpInfoFactory(),
                app.mapper2.BreathingSessionMapperImpl(ResourceStrings(context), false)
            ),
            momentsRepositoryProvider.get(),
            stories,
            createTimeProvider(),
            todayItemMapper,
            com.jalvivo.bettermeditation.domain.plan.mapper.PlanRepositoryImpl(
                journeyRepositoryProvider.get(), journeysRepositoryProvider.get(), userRepositoryProvider.get(),
                purchasesRepositoryProvider.get(), journeyProgressRepositoryProvider.get(), merger
            ),
            com.jalvivo.bettermeditation.domain.plan.mapper.JourneyItemMapperImpl(),
            purchasesRepositoryProvider.get(),
            createSyvoTiaRepository(),
            createFeaturedArticleCreator()
        )
        // The use case gets the self-help repository, the day creator above, a fresh clock, a
        // featured-course creator on the journeys, progress and purchases repositories, and the
        // purchases repository.
        return com.jalvivo.bettermeditation.domain.plan.interactor.ObserveTodayDataUseCase(
            journeyRepositoryProvider.get(),
            dayCreator,
            createTimeProvider(),
            com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedCourseCreator(
                journeysRepositoryProvider.get(), journeyProgressRepositoryProvider.get(), merger, todayItemMapper, purchasesRepositoryProvider.get()
            ),
            purchasesRepositoryProvider.get()
        )
    }

    /** The stored articles: one database a process. */
    val articlesDatabaseProvider: Provider<com.jalvivo.bettermeditation.data.articles.database.ArticlesDatabase> = DoubleCheck.provider(Provider {
        // One database object per process; each repository that createFeaturedArticleCreator()
        // builds reads its article DAO. Room opens articles.db at the first query.
        androidx.room.Room.databaseBuilder(
            appModule.context, com.jalvivo.bettermeditation.data.articles.database.ArticlesDatabase::class.java, "articles.db"
        ).build()
    })

    /** The plan's article of the day, from the stored articles (articles.db), which the repository refreshes from the back end. */
    fun createFeaturedArticleCreator() = com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedArticleCreator(
        com.jalvivo.bettermeditation.data.articles.repository.ArticlesRepositoryImpl(
            app.articles.ArticlesRepository(
                articlesDatabaseProvider.get().articleDao()
            ),
            articles2.ArticlesDataSource(
                Retrofit.Builder().baseUrl(System.getProperty("backend.url") ?: "https://api.example/")
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                    // The list's address is the CDN's; where backend.url is set (this machine's stand-in), it serves that path.
                    .client(OkHttpClient.Builder().addInterceptor { chain ->
                        val backend = System.getProperty("backend.url")
                        // backend.url is read at each request, not when the client is built, so
                        // setting or clearing the property affects the next call.
                        val request = chain.request()
                        // With the property unset, the request goes out unchanged. With it set,
                        // only the request's path is kept, appended to the property with its
                        // trailing slashes removed. For example, a property of host/api/ and a
                        // path of /articles/list give host/api/articles/list, whatever host the
                        // base URL named.
                        chain.proceed(if (backend == null) request else request.newBuilder().url(backend.trimEnd('/') + request.url.encodedPath).build())
                    }.build())
                    .build().create(com.jalvivo.bettermeditation.data.articles.rest.ArticlesApi::class.java)
            ),
            mapper.ArticleMapper(),
            app.cache.CacheTrackerImpl()
        ),
        com.jalvivo.bettermeditation.domain.plan.mapper.TodayItemMapperImpl()
    )

    // A new use case on each call, all on the one self-help repository; the today, SyvoTia and
    // breathing middlewares each get their own.
    fun createUpdateTodayContentUseCase() =
        com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase(journeyRepositoryProvider.get())

    /** The app's resource Uris (the Discovery and Plan view models' mappers). */
    @JvmField
    val planMapperProvider: Provider<media2.UriProvider> = DoubleCheck.provider(Provider { media2.ResourceUriProvider(appModule.context) })

    /** The micro-courses' middleware on the course model of remote config and the back end, with its stored copy. */
    internal fun createSyvoTiaMiddleware(): SyvoTiaMiddleware {
        val context = appModule.context
        // One repository shared by the state, episode-completion and course use cases below, so
        // those three work on one instance. createObserveTodayDataUseCase builds a separate one.
        val repository = createSyvoTiaRepository()
        return SyvoTiaMiddleware(
            GetLannoRixStateUseCase(repository),
            CompleteEpisodeUseCase(repository),
            SyvoTiaRouter(SyvoTiaNavigator(navControllerHolderProvider.get(), ResourceStrings(context))),
            ShareController(context),
            eventDispatcherProvider.get(),
            createUpdateTodayContentUseCase(),
            SyvoTiaAnalytics(analyticsProvider.get()),
            GetLannoRixUseCase(repository),
            GetLannorixTopicConfigUseCase(remoteConfigRepositoryProvider.get()),
        )
    }

    /** The micro-courses' repository: the course model of remote config and the back end, with its stored copy. */
    fun createSyvoTiaRepository(): SyvoTiaRepositoryImpl {
        // One Moshi for both the local and remote stores, so both parse with the same adapters.
        // PolymorphicJsonAdapterFactory picks the DataModel subtype by the type label, and no
        // default value is set. So a label other than textIllustration, quote or question makes
        // parsing throw rather than skip the item.
        val moshi = createSyvoTiaMoshi()
        // The local store reads the asset strings, a fresh locale provider, the Moshi and the
        // progress database. The remote store uses an API on a plain OkHttpClient, with no bearer
        // interceptor or authenticator, and Firebase's remote config from case 25.
        return SyvoTiaRepositoryImpl(
            SyvoTiaLocalStore(stringResolverProvider.get(), createLocaleProvider(), moshi, lannoRixDatabaseProvider.get()),
            SyvoTiaRemoteStore(ApiModule().provideApi(OkHttpClient(), moshi, NoOpListener()), remoteConfigProvider.get(), moshi),
            SyvoTiaMapper(),
            analyticsProvider.get()
        )
    }

    /** The course JSON's Moshi: the repository's and the course cache's (the progress database's converter). */
    fun createSyvoTiaMoshi(): Moshi = Moshi.Builder()
            .add(StoryListAdapter.StoryListAdapterFactory())
            .add(
                PolymorphicJsonAdapterFactory.of(DataModel::class.java, "type")
                    .withSubtype(DataModel.Text::class.java, "textIllustration")
                    .withSubtype(DataModel.Quote::class.java, "quote")
                    .withSubtype(DataModel.Question::class.java, "question")
            )
            .build()

    /** The mood tracker's middleware with its reminder and debug handlers, on the one mood repository. */
    internal fun createMoodTrackerMiddleware(): MoodTrackerMiddleware {
        val context = appModule.context
        // One mood repository for every use case below that takes moods, in the main middleware
        // and in its debug handler alike.
        val moods = moodTrackerRepositoryProvider.get()
        // One navigator instance, shared by the tracker middleware, the reminder middleware and
        // the debug middleware.
        val navigator = MoodTrackerNavigator(MoodTrackerNavigationContext(navControllerHolderProvider.get(), ResourceStrings(context)))
        // The reminder-time repository on a fresh clock and the USER_PREFERENCES file.
        // SetReminderTimeUseCase and GetReminderTimeUseCase share this one instance.
        val reminderTime = FirstOpenTimeRepositoryImpl(
            SessionSettings(createTimeProvider(), PreferencesHolder(context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE)))
        )
        // SetMoodNotesEnabledUseCase, SetReminderEnabledUseCase and UpdateMoodOptionUseCase each
        // appear twice below, as separate instances on the same repository: once for the
        // middleware and once for its debug handler.
        return MoodTrackerMiddleware(
            navigator,
            createTimeProvider(),
            MoodTrackerAnalytics(analyticsProvider.get()),
            GetMoodCountUseCase(moods),
            UpdateMoodOptionUseCase(moods),
            UpdateMoodNoteUseCase(moods),
            SkipMoodNoteUseCase(moods),
            SafeScreenConfigLoader(remoteConfigRepositoryProvider.get()),
            HasMoodDataUseCase(moods),
            SetMoodNotesEnabledUseCase(moods),
            eventDispatcherProvider.get(),
            TooltipEventCreator(ResourceStrings(context)),
            SetReminderTimeUseCase(reminderTime),
            HasMoodHistoryUseCase(moods),
            SetReminderEnabledUseCase(moods),
            MoodReminderMiddleware(
                navigator,
                MoodReminderDataMapper(MoodReminderTitleProvider(ResourceStrings(context)), MoodReminderViewDataMapper(ResourceStrings(context))),
                GetReminderTimeUseCase(reminderTime)
            ),
            MoodTrackerDebugMiddleware(
                navigator,
                DeleteAllMoodsUseCase(moods),
                DeleteTodayMoodUseCase(moods, createTimeProvider()),
                SetMoodNotesEnabledUseCase(moods),
                SetReminderEnabledUseCase(moods),
                UpdateMoodOptionUseCase(moods)
            )
        )
    }

    /** The reminders' store: one database a process, read by the reminder middleware and the reminder receiver. */
    val reminderDatabaseProvider: Provider<com.jalvivo.bettermeditation.data.reminder.database.ReminderDatabase> = DoubleCheck.provider(Provider {
        // Room opens reminder.db at the first query. Each repository that
        // createReminderRepository() builds, for the reminder middleware and for the receiver's
        // use case, reads this one database.
        Room.databaseBuilder(appModule.context, com.jalvivo.bettermeditation.data.reminder.database.ReminderDatabase::class.java, "reminder.db").build()
    })

    /** The reminders as the use cases read them. */
    internal fun createReminderRepository() = com.jalvivo.bettermeditation.data.reminder.repository.ReminderRepositoryImpl(
        app.storage.DaoHolder(reminderDatabaseProvider.get().reminderDao()),
        com.jalvivo.bettermeditation.data.reminder.mapper.ReminderMapper()
    )

    /** The reminder alarms' receiver: it posts today's reminder, or reschedules all after a boot or a time-zone change. */
    override fun injectReminderReceiver(receiver: com.jalvivo.bettermeditation.reminder.receiver.ReminderReceiver) {
        // Each injection builds a new handler with a fresh repository, alarm manager and event
        // factory. Only the notifications helper and the clock come from app-wide providers.
        receiver.receiverHandler = com.jalvivo.bettermeditation.reminder.receiver.ReminderReceiverHandler(
            reminderReceiverProvider.get(),
            reminder.AlarmReminderManager(appModule.context),
            reminder.ReminderEventFactory(createTimeProvider()),
            com.jalvivo.bettermeditation.domain.reminder.interactors.GetRemindersUseCase(createReminderRepository()),
            timeProvider.get()
        )
    }

    /** The sleep tracker's store: nights, segments and classify events that Play services' sleep API reports. */
    val sleepTrackerDatabaseProvider: Provider<com.jalvivo.bettermeditation.sleep.database.SleepTrackerDatabase> = DoubleCheck.provider(Provider {
        // One database per process; the sleep state machine is its reader here.
        Room.databaseBuilder(appModule.context, com.jalvivo.bettermeditation.sleep.database.SleepTrackerDatabase::class.java, "sleep_tracker.db").build()
    })

    // One SleepPreferences per process, shared by the state machine and SleepTrackerReceiver.
    val sleepPreferencesProvider: Provider<prefs.SleepPreferences> = DoubleCheck.provider(Provider { prefs.SleepPreferences(appModule.context) })

    /** The sleep API's client and the pending broadcast to SleepTrackerReceiver (mutable: Play services adds the events). */
    val sleepTrackerConnectionProvider: Provider<com.jalvivo.bettermeditation.sleep.service.SleepTrackerConnection> = DoubleCheck.provider(Provider {
        val context = appModule.context
        // The broadcast targets SleepTrackerReceiver with request code 0. FLAG_UPDATE_CURRENT
        // makes a later getBroadcast for the same intent update this PendingIntent rather than
        // create a second one.
        com.jalvivo.bettermeditation.sleep.service.SleepTrackerConnection(
            com.google.android.gms.location.ActivityRecognition.getClient(context),
            android.app.PendingIntent.getBroadcast(context, 0, android.content.Intent(context, com.jalvivo.bettermeditation.sleep.api.SleepTrackerReceiver::class.java),
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_MUTABLE)
        )
    })

    /** The sleep tracker's store (another version's, beside the app's): the tracker screen, its receivers and its service's start. */
    val sleepStateMachineProvider: Provider<machine.StateMachine> = DoubleCheck.provider(Provider {
        // The sleep state machine over the context, preferences, database and connection, one per
        // process; both receivers injected below share it.
        machine.StateMachine(appModule.context, sleepPreferencesProvider.get(), sleepTrackerDatabaseProvider.get(), sleepTrackerConnectionProvider.get())
    })

    // Fills the receiver's fields directly. Each injection gets the shared state machine and
    // preferences, but a new event mapper.
    override fun injectSleepTrackerReceiver(receiver: com.jalvivo.bettermeditation.sleep.api.SleepTrackerReceiver) {
        receiver.stateMachine = sleepStateMachineProvider.get()
        receiver.mapper = mapping.EventMapper(providers.SourceProvider())
        receiver.preferences = sleepPreferencesProvider.get()
    }

    // The boot receiver gets only the shared state machine.
    override fun injectBootReceiver(receiver: com.jalvivo.bettermeditation.sleep.api.BootReceiver) {
        receiver.stateMachine = sleepStateMachineProvider.get()
    }

    /** The reminder dialog's middleware: it stores reminders and schedules their weekly alarms. */
    internal fun createReminderMiddleware(): com.jalvivo.bettermeditation.reminder.redux.ReminderMiddleware {
        val context = appModule.context
        // The two createReminderRepository() calls give the save and delete use cases separate
        // repositories, both on the one reminder database.
        return com.jalvivo.bettermeditation.reminder.redux.ReminderMiddleware(
            com.jalvivo.bettermeditation.reminder.navigation.ReminderCoordinator(
                com.jalvivo.bettermeditation.reminder.navigation.ReminderNavigator(navControllerHolderProvider.get(), ResourceStrings(context))
            ),
            reminder.ReminderComponents(context, reminder.ReminderEventFactory(createTimeProvider()), reminder.AlarmReminderManager(context)),
            com.jalvivo.bettermeditation.domain.reminder.interactors.SaveReminderDataUseCase(createReminderRepository()),
            com.jalvivo.bettermeditation.domain.reminder.interactors.DeleteReminderUseCase(createReminderRepository()),
            eventDispatcherProvider.get()
        )
    }

    /** The sound mixer's middleware: the mixer's sounds from the app's mixer_sounds.json, downloaded before they are listed. */
    internal fun createSoundMiddleware(): com.jalvivo.bettermeditation.presentation.screens.sounds.redux.SoundMiddleware {
        val context = appModule.context
        // One mixer repository shared by the list and preload use cases. The onboarding middleware
        // of case 5 builds another on the same JSON reader.
        val mixer = SoundMixerRepositoryImpl(SoundMixerLocalStoreImpl(objectRegistryProvider.get()))
        // MixerDownloader gets downloadManagerProvider itself, not its instance, so the download
        // manager is built at the downloader's first get(), not here.
        return com.jalvivo.bettermeditation.presentation.screens.sounds.redux.SoundMiddleware(
            ResourceStrings(context),
            com.jalvivo.bettermeditation.interactor.mixer.GetMixerItemsUseCase(mixer),
            PreloadMixerItemsUseCase(mixer, MixerDownloader(context, downloadManagerProvider)),
            com.jalvivo.bettermeditation.presentation.screens.sounds.SoundsAnalytics(analyticsProvider.get()),
            preferencesProvider.get(),
            com.jalvivo.bettermeditation.presentation.screens.sounds.navigation.SoundNavigator(navControllerHolderProvider.get())
        )
    }

    /** The sleep screen's middleware on the sleep API of the back end and the app database's sleep, sound and story rows. */
    internal fun createSleepMiddleware(): SleepMiddleware {
        val context = appModule.context
        // A new SleepApi Retrofit on bearerClient for this middleware.
        val sleepApi = createSleepApi()
        val database = appDatabaseProvider.get()
        // The same sleeps and sounds repositories feed the list use cases and
        // FinishMeditationUseCase, so the middleware's lists and its finish use case share these
        // two instances.
        val sleeps = SleepsRepositoryImpl(SleepRestHolder(sleepApi), SleepDaoHolder(database.getAnalyticsDao()), CacheTrackerImpl())
        val sounds = SoundsRepositoryImpl(MeditationRestHolder(sleepApi), SoundDaoHolder(database.getSoundsLoader()), CacheTrackerImpl())
        val stories = StoriesRepositoryImpl(
            StoriesRestStore(sleepApi, UkraineRegionDetector(context, createLocaleProvider()), UkraineStoriesDataFactory()),
            StoryDaoHolder(database.getTodayDao()),
            CacheTrackerImpl()
        )
        return SleepMiddleware(
            SleepPlayerItemMapper,
            GetSleepsUseCase(sleeps),
            GetSoundsUseCase(sounds),
            GetStoriesUseCase(stories),
            SleepRouter(SleepNavigator(navControllerHolderProvider.get(), ResourceStrings(context))),
            SleepAnalytics(analyticsProvider.get()),
            FinishMeditationUseCase(
                userRepositoryProvider.get(), sleeps, journeyProgressRepositoryProvider.get(), momentsRepositoryProvider.get(), sounds
            )
        )
    }

    /** The breathing store's side effects (the sessions list's load, a session's tap). */
    internal fun createBreathingMiddleware(): com.jalvivo.bettermeditation.breathing.redux.BreathingMiddleware {
        val context = appModule.context
        // Built with the same arguments as the breathing repository in
        // createObserveTodayDataUseCase, but it is a separate instance.
        val sessions = com.jalvivo.bettermeditation.repository.breathing.BreathingSessionsRepositoryImpl(
            com.jalvivo.bettermeditation.repository.breathing.local.BreathingSessionsLocalStore(objectRegistryProvider.get()),
            com.jalvivo.bettermeditation.repository.breathing.DefaultBreathingWarmingUpInfoFactory(),
            app.mapper2.BreathingSessionMapperImpl(ResourceStrings(context), false)
        )
        // One router instance for the middleware, the demo middleware and the debug middleware.
        val router = com.jalvivo.bettermeditation.breathing.navigation.BreathingSessionsNavigatorImpl(
            com.jalvivo.bettermeditation.breathing.navigation.BreathingNavigationDependencies(navControllerHolderProvider.get(), ResourceStrings(context))
        )
        // One analytics wrapper, shared by the middleware and the demo middleware.
        val analytics = com.jalvivo.bettermeditation.breathing.redux.BreathAnalytics(analyticsProvider.get())
        // One media source factory, shared by BreathingAudioPlayer and BreathingPlayerImpl inside
        // the lazy player.
        val mediaSources = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
        // Built on first use: its seven ExoPlayers (each with a playback thread) are not made at every store start
        val lazyPlayer = lazy { breathing.BreathingPlayerImpl(
            com.jalvivo.bettermeditation.presentation.media.exo.ExoPlayerWrapper(
                ExoPlayer.Builder(context).build(),
                com.jalvivo.bettermeditation.presentation.media.exo.AudioFocusManager(context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager),
                mediaSourceProvider.get(),
                com.jalvivo.bettermeditation.presentation.media.exo.DefaultStateMapper(),
                createMediaSourceMapper(),
                com.jalvivo.bettermeditation.appcore.presentation.view.InterpolatorHolder()
            ),
            ExoPlayer.Builder(context).build(),
            ExoPlayer.Builder(context).build(),
            breathing.BreathingAudioPlayer(
                ExoPlayer.Builder(context).build(), ExoPlayer.Builder(context).build(),
                ExoPlayer.Builder(context).build(), ExoPlayer.Builder(context).build(), mediaSources
            ),
            mediaSources,
            breathing.DefaultAudioResourceProvider(AndroidLocaleProvider(context.resources))
        ) }
        // A dynamic proxy implements BreathingPlayer and forwards each call to lazyPlayer.value,
        // so the first call of any method builds the player, its wrapper and all seven players.
        // The lazy is synchronized, so a race still builds them once. Proxy passes null args for
        // methods without parameters, which is why the call falls back to an empty array.
        // hashCode, equals and toString also pass through the proxy, so logging the player builds
        // it too. An exception thrown by the real player reaches the caller wrapped, as an
        // InvocationTargetException inside an UndeclaredThrowableException, unless the method
        // declares that exception.
        val player = java.lang.reflect.Proxy.newProxyInstance(breathing.BreathingPlayer::class.java.classLoader, arrayOf(breathing.BreathingPlayer::class.java)) { _, method, args -> method.invoke(lazyPlayer.value, *(args ?: emptyArray())) } as breathing.BreathingPlayer
        // Besides the player proxy, the middleware gets its own shortcut creator (not the one case
        // 5 gives the shortcut middleware), two fresh clocks, a vibration controller, and the
        // reminder, demo and debug handlers.
        return com.jalvivo.bettermeditation.breathing.redux.BreathingMiddleware(
            com.jalvivo.bettermeditation.interactor.breathing.GetBreathingSessionUseCase(sessions),
            com.jalvivo.bettermeditation.interactor.breathing.GetBreathingSessionsUseCase(sessions, userRepositoryProvider.get(), goals.GoalsRepository()),
            com.jalvivo.bettermeditation.interactor.breathing.FinishBreathingSessionUseCase(progress.ProgressRepository(restApiProvider.get()), userRepositoryProvider.get()),
            router,
            player,
            analytics,
            createUpdateTodayContentUseCase(),
            com.jalvivo.bettermeditation.utils.shortcut.ShortcutCreatorImpl(
                context,
                com.jalvivo.bettermeditation.utils.shortcut.ShortcutChecker(preferencesProvider.get()),
                com.jalvivo.bettermeditation.utils.shortcut.ShortcutAnalytics(analyticsProvider.get())
            ),
            com.jalvivo.bettermeditation.breathing.utils.BreathTimer(createTimeProvider()),
            createTimeProvider(),
            eventDispatcherProvider.get(),
            playback.controls.VibrationController(context),
            preferencesProvider.get(),
            com.jalvivo.bettermeditation.interactor.remoteconfig.MandalaConfigUseCase(remoteConfigRepositoryProvider.get()),
            com.jalvivo.bettermeditation.breathing.redux.BreathReminderMiddleware(
                com.jalvivo.bettermeditation.breathing.reminder.BreathReminderDataMapper(
                    com.jalvivo.bettermeditation.breathing.reminder.BreathReminderNotificationMapper(ResourceStrings(context)),
                    com.jalvivo.bettermeditation.breathing.reminder.BreathReminderViewDataMapper(ResourceStrings(context))
                )
            ),
            com.jalvivo.bettermeditation.breathing.redux.DemoBreathMiddleware(
                router, analytics, preferencesProvider.get(),
                com.jalvivo.bettermeditation.interactor.remoteconfig.SafeConfigLoader(remoteConfigRepositoryProvider.get())
            ),
            com.jalvivo.bettermeditation.breathing.debug.BreathDebugMiddleware(router, preferencesProvider.get())
        )
    }

    /** The back end's sleep API (sleeps, sounds, stories, their finished sessions: with the access token), Moshi-read. */
    fun createSleepApi(): SleepApi = Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url") ?: "https://app-backend.example/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .client(bearerClient)
        .build()
        .create(SleepApi::class.java)

    /** The media service's finish of a played meditation, new on every call. */
    fun createFinishMeditationUseCase(): FinishMeditationUseCase {
        // Each call's sleeps and sounds repositories are distinct from the sleep middleware's,
        // with their own cache trackers, though both sit on the same app database DAOs.
        val sleepApi = createSleepApi()
        val database = appDatabaseProvider.get()
        return FinishMeditationUseCase(
            userRepositoryProvider.get(),
            SleepsRepositoryImpl(SleepRestHolder(sleepApi), SleepDaoHolder(database.getAnalyticsDao()), CacheTrackerImpl()),
            journeyProgressRepositoryProvider.get(),
            momentsRepositoryProvider.get(),
            SoundsRepositoryImpl(MeditationRestHolder(sleepApi), SoundDaoHolder(database.getSoundsLoader()), CacheTrackerImpl())
        )
    }

    /** The app's one connection to the media service AudioServiceLegacy (the playback screens and the playback store use it). */
    val mediaSessionTwoProvider: Provider<com.jalvivo.bettermeditation.presentation.media.service.MediaServiceConnection> =
        DoubleCheck.provider(Provider {
            // The connection names AudioServiceLegacy through its ComponentName. It reads the
            // session through a playback-state mapper and an audio source mapper, each built anew
            // here.
            com.jalvivo.bettermeditation.presentation.media.service.MediaSessionConnectionLegacyImpl(
                appModule.context,
                android.content.ComponentName(appModule.context, com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy::class.java),
                createPlaybackSessionMapper(this),
                createMediaSourceMapper()
            )
        })

    /** The one playback store of the media service (sleep and sound playlists, the notification's actions). */
    val playbackStateProvider: Provider<com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStore> =
        DoubleCheck.provider(Provider {
            // The store's first get() builds the media session connection above. Its analytics is
            // a SleepAnalytics on the shared Analytics facade.
            com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStateMachineImpl(
                mediaSessionTwoProvider.get(),
                com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackReducer(),
                com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackState(),
                SleepAnalytics(analyticsProvider.get())
            )
        })

    /** A new track selector for each player, from the app's context. */
    fun createTrackSelector() = DefaultTrackSelector(appModule.context)

    /** A new provider of the app's locale on every call, read from the app's resources. */
    fun createLocaleProvider() = AndroidLocaleProvider(appContext(appModule).resources)

    // Hilt asks for a builder for each retained component; each call returns a new RetainedBuilder
    // bound to this component.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedBuilder(this)

    class RetainedBuilder(private val appComponent: AppComponentImpl) : ActivityRetainedComponentBuilder {
        private var holder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = apply { this.holder = holder }

        // checkNotNull throws IllegalStateException when savedStateHandleHolder() was not called
        // before build().
        override fun build() = ActivityRetainedComponentImpl(appComponent, checkNotNull(holder))
    }

    /** The media service's mapper of audio data to session metadata, new on every call. */
    fun createMediaSourceMapper() = AudioSourceMapperImpl(ArtworkSourceFactoryImpl(appModule.context))

    /** Where the media service's player reads its audio from. */
    val mediaSourceProvider: Provider<com.google.android.exoplayer2.upstream.DataSource.Factory> =
        DoubleCheck.provider(Provider<com.google.android.exoplayer2.upstream.DataSource.Factory> { DefaultDataSource.Factory(appModule.context) })

    /** The app's local notifications: the SyncListener of the notification workers and the messaging service. */
    val reminderReceiverProvider: Provider<app.sync.SyncListener> = DoubleCheck.provider(Provider {
        // The notifications helper takes the system NotificationManager, a purchases use case and
        // a price calculator in the default currency format. There is one per process, shared by
        // the reminder receiver handler and the app's worker factory.
        com.jalvivo.bettermeditation.presentation.notifications.helper.NotificationsHelperImpl(
            appModule.context,
            appModule.context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager,
            GetPurchasesUseCase(purchasesRepositoryProvider.get()),
            SkuItemPriceCalculator(NumberFormat.getCurrencyInstance())
        )
    })

    /** Prices of the store's products in the user's currency (the onboarding and subscription screens). */
    @JvmField
    val localizedSkuMapperProvider: Provider<SkuStateMapper> = DoubleCheck.provider(Provider { SkuItemPriceCalculator(NumberFormat.getCurrencyInstance()) })

    /** The currency format of the promo-code offer's prices (SkuPriceMapper sets each SKU's currency on it). */
    @JvmField
    val numberFormatProvider: Provider<NumberFormat> = DoubleCheck.provider(Provider { NumberFormat.getCurrencyInstance() })

    /** The clock and the date formats of the playback timer. */
    @JvmField
    val timeProvider: Provider<app.time2.TimeProvider> = DoubleCheck.provider(Provider { createTimeProvider() })

    // Date formats on the module's context and a fresh locale provider, one per process, exposed
    // to Java readers by @JvmField.
    @JvmField
    val editorProvider: Provider<datetime.DateFormatHelper> = DoubleCheck.provider(Provider { datetime.DateFormatHelper(appModule.context, createLocaleProvider()) })

    /** The mixer's sound downloads (MixerDownloadService): one database, cache and download manager a process. */
    val downloadDatabaseProvider: Provider<com.google.android.exoplayer2.database.StandaloneDatabaseProvider> =
        DoubleCheck.provider(Provider { com.google.android.exoplayer2.database.StandaloneDatabaseProvider(appModule.context) })

    // ExoPlayer's SimpleCache allows one instance per folder in a process, and DoubleCheck keeps
    // that instance. The download manager and the cache data source factory both read it.
    val downloadCacheProvider: Provider<com.google.android.exoplayer2.upstream.cache.SimpleCache> =
        DoubleCheck.provider(Provider { app.di.CacheProvider.provideCache(appModule.context, downloadDatabaseProvider.get()) })

    // The download manager reads the download database, the download cache and the cache data
    // source factory, and that factory reads the same cache. So downloads and cached reads use one
    // SimpleCache.
    val downloadManagerProvider: Provider<com.google.android.exoplayer2.offline.DownloadManager> = DoubleCheck.provider(Provider {
        app.di.DownloadManagerProvider.provideDownloadManager(
            appModule.context,
            downloadDatabaseProvider.get(),
            downloadCacheProvider.get(),
            cacheDataSourceProvider.get()
        )
    })

    /** Reads through the download cache (a downloaded mixer sound plays offline), else from the network. */
    val cacheDataSourceProvider: Provider<com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory> = DoubleCheck.provider(Provider {
        // The cache factory over the download cache, with DefaultDataSourceFactory for data the
        // cache does not hold. Case 5's player reads this provider each time its factory creates a
        // data source.
        app.di.CacheFactoryProvider.provideCacheFactory(
            downloadCacheProvider.get(),
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(appModule.context)
        )
    })

    /** OneTrust's SDK as the profile screen reads it. */
    val oneTrustProvider: Provider<OTPublishersHeadlessSDK> = DoubleCheck.provider(Provider { OTPublishersHeadlessSDK(appModule.context) })

    /** The activity initializers' store: the consent observers read the tracking state from it. */
    val consentProvider: Provider<ActionStreams> = applicationStateMachineProvider

    /** Where the activity initializers and OneTrust's consent receiver dispatch to (the store's dispatcher). */
    val permissionsProvider: Provider<ActionDispatcher> = actionDispatcherProvider

    /** The analytics ids of the SDKs (crash logs' Amplitude ids, the personal-data collection). */
    val personalDataStoreProvider: Provider<AnalyticsDataProvider> = DoubleCheck.provider(Provider {
        // Gathers the SDKs' analytics ids from the Application, Amplitude's singleton, and the
        // AppsFlyer, Firebase Installations and OneSignal instances. DataCollectionMiddleware in
        // case 5 and personalDataProvider share it.
        AnalyticsDataProvider(
            AnalyticsDependencies(
                appContext(appModule),
                Amplitude.getInstance(),
                appsFlyerProvider.get(),
                firebaseInstallationsProvider.get(),
                oneSignalProvider.get()
            )
        )
    })

    /** A new permission requester for each activity (it registers on that activity's results). */
    val permissionControllerProvider: Provider<PermissionController> = Provider { PermissionControllerImpl(appModule.context, VersionProvider()) }

    /** The burnout goal's courses, which the Courses list hides. */
    @JvmField
    val playbackProvider: Provider<app.goal.UserGoals> = DoubleCheck.provider(Provider { app.goal.BurnoutCourseGoals(appModule.context.resources) })

    /** Hilt's fragment getContext() fix stays on: nothing disables it. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // Returns a fresh ServiceBuilder bound to this component on each call.
    override fun serviceComponentBuilder(): dagger.hilt.android.internal.builders.ServiceComponentBuilder = ServiceBuilder(this)

    /** Builds one ServiceComponentImpl for each service that asks for its component. */
    class ServiceBuilder(private val appComponent: AppComponentImpl) : dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        private var service: android.app.Service? = null

        override fun service(service: android.app.Service) = apply { this.service = service }

        // checkNotNull throws IllegalStateException when service() was not called before build().
        override fun build() = ServiceComponentImpl(appComponent, checkNotNull(service))
    }

    // Sets the app's three fields. Within this method, the initializers are read before the store,
    // so building them does not wait on the store's middlewares. The worker factory shares the
    // notifications helper, the purchases repository and the Analytics facade with the rest of the
    // graph.
    fun injectMeditationApp(app: MeditationApp) {
        app.appInitializers = appInitializersProvider.get()
        app.workerFactory = AppWorkerFactory(
            reminderReceiverProvider.get(),
            com.jalvivo.bettermeditation.interactor.purchases.GetSubscriptionInfoUseCase(purchasesRepositoryProvider.get()),
            analytics2.AnalyticsHolder(analyticsProvider.get())
        )
        // The store from the DoubleCheck provider, the same instance consentProvider hands to the
        // activity initializers.
        app.applicationStateMachine = applicationStateMachineProvider.get()
    }

    // Holds the preference file names and the web cache size that the branches and lambdas above
    // read, and the playback-session mapper factory that mediaSessionTwoProvider calls with this
    // component.
    companion object {
        /** The media service's reader of the session's playback state. */
        fun createPlaybackSessionMapper(component: AppComponentImpl) = PlaybackStateMapperImpl(component.createMediaSourceMapper())

        /**
         * Opened by case 1, by case 4's personal-data observer, by case 49 and by the mood
         * tracker's session settings; Android gives all of them the same file.
         */
        const val USER_PREFERENCES = "user_preferences"
        /**
         * Opened only by case 1's preferences store.
         */
        const val GLOBAL_PREFERENCES = "global_preferences"
        /**
         * Read only by remoteConfigStoreProvider.
         */
        const val CONFIG_OVERRIDES = "remote_config_overrides"
        /**
         * 10L makes the product a Long, the type OkHttp's Cache takes for its size: 10 × 1024 ×
         * 1024 = 10,485,760 bytes.
         */
        const val WEB_CACHE_SIZE = 10L * 1024 * 1024
    }
}
