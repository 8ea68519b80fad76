/*
 * Wires fragments and dialogs to their dependencies by setting fields on each one from the
 * app-wide component, from the activity subcomponent or from providers held here. Screens backed
 * by a view model receive a provider, not an instance: each field holds a SwitchingProvider keyed
 * by an integer id, and its get() builds a new view model for that id on every call, except the
 * policies factory, which DoubleCheck caches. Presenter-based screens such as journey and moment
 * playback and preview instead get a presenter assembled during injection from new mappers and
 * view-state objects plus repositories from the app component. Several provider fields are handed
 * to more than one fragment, so those screens request their view model through one shared provider
 * object. The sleep tracker entry point checks the fragment's runtime type and installs lambda
 * providers.
 */
package com.jalvivo.bettermeditation

import app.audio.track.AudioTrackUseCase
//out import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.breathing.screen.demobreath.DemoBreathFragment
import com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionsFragment
import com.jalvivo.bettermeditation.breathing.screen.practice.BreathingPracticeFragment
import com.jalvivo.bettermeditation.breathing.screen.practice.BreathingPracticeViewModel
import com.jalvivo.bettermeditation.breathing.screen.practice.dialog.ConfirmExitBreathingDialog
import com.jalvivo.bettermeditation.breathing.screen.practice.mapping.BreathingPracticeMapper
import com.jalvivo.bettermeditation.breathing.screen.practice.mapping.MandalaViewStateMapper
import com.jalvivo.bettermeditation.breathing.screen.practice.mapping.PhaseNameMapper
import com.jalvivo.bettermeditation.breathing.screen.practice.mapping.PracticeViewStateMappers
import com.jalvivo.bettermeditation.cache.debug.CacheDebugPanelFragment
import com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryFragment
//out import com.jalvivo.bettermeditation.domain.plan.interactor.ObserveMomentsUseCase
//out import com.jalvivo.bettermeditation.domain.plan.interactor.ObserveTodayPriorityListUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.GetPersonalDataUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.RequestPersonalDataUseCase
import com.jalvivo.bettermeditation.interactor.debug.GetDebugInfoUseCase
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneyPreviewContentUseCase
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneyWithMeditationUseCase
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import com.jalvivo.bettermeditation.interactor.moments.GetSingleMomentUseCase
//out import com.jalvivo.bettermeditation.interactor.purchases.ObserveSubscriptionsUseCase
//out import com.jalvivo.bettermeditation.interactor.purchases.RestoreSubscriptionsUseCase
import com.jalvivo.bettermeditation.lannorix.debug.LannoRixDebugPanelFragment
import com.jalvivo.bettermeditation.lannorix.debug.DebugPanelViewModel as LannoRixDebugPanelViewModel
import com.jalvivo.bettermeditation.lannorix.screens.preview.LannoRixCoursePreviewFragment
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerFragment
import com.jalvivo.bettermeditation.moodtracker.screen.notesdialog.MoodNotesBottomSheetFragment
import com.jalvivo.bettermeditation.moodtracker.screen.onboarding.MoodTrackerOnboardingFragment
import com.jalvivo.bettermeditation.plan.screen.chat.ChatLoaderFragment
import com.jalvivo.bettermeditation.plan.screen.chat.ChatLongOnboardingFragment
import com.jalvivo.bettermeditation.plan.screen.chat.ChatOnboardingFragment
import com.jalvivo.bettermeditation.plan.screen.chat.ChatOnboardingViewModel
import com.jalvivo.bettermeditation.plan.screen.forme.SelfHelpPlanFragment
import com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftSubscriptionFragment
import com.jalvivo.bettermeditation.presentation.screens.congratulations.CongratsFragment
import com.jalvivo.bettermeditation.presentation.screens.congratulations.CongratsPresenter
import com.jalvivo.bettermeditation.presentation.screens.debug.DebugPanelFragment
import com.jalvivo.bettermeditation.presentation.screens.debug.DebugPanelViewModel
//out import com.jalvivo.bettermeditation.presentation.screens.debug.purchases.PurchasesDebugPanelFragment
//out import com.jalvivo.bettermeditation.presentation.screens.debug.purchases.PurchasesDebugViewModel
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailAuthFragment
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailAuthViewModel
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailRecoverySentFragment
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.RecoverPasswordFragment
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyAnalytics
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyNavigationContext
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyNavigator
import com.jalvivo.bettermeditation.presentation.screens.journeys.playback.JourneyPlaybackFragment
import com.jalvivo.bettermeditation.presentation.screens.journeys.playback.JourneyPlaybackMapperImpl
import com.jalvivo.bettermeditation.presentation.screens.journeys.playback.JourneyPlaybackPresenter
import com.jalvivo.bettermeditation.presentation.screens.journeys.playback.JourneyPlaybackVm
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewFragment
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewPresenter
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewVm
//out import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewState
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentAnalytics
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentNavigator
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentRouter
import com.jalvivo.bettermeditation.presentation.screens.moments.playback.MomentPlaybackFragment
import com.jalvivo.bettermeditation.presentation.screens.moments.playback.MomentPlaybackPresenter
import com.jalvivo.bettermeditation.presentation.screens.moments.playback.MomentPlaybackVm
import com.jalvivo.bettermeditation.presentation.screens.moments.playback.MomentStateMapperImpl
import com.jalvivo.bettermeditation.presentation.screens.moments.preview.MomentPreviewFragment
import com.jalvivo.bettermeditation.presentation.screens.moments.preview.MomentPreviewPresenter
import com.jalvivo.bettermeditation.presentation.screens.moments.preview.MomentPreviewVm
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewModel
import com.jalvivo.bettermeditation.presentation.screens.onboarding.calculating.CalculatingFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.goals.OnboardingItemsFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.OnboardingSubscriptionFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.SubscriptionPushingFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.OnboardingUpsellSubscriptionFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import com.jalvivo.bettermeditation.presentation.screens.policies.PoliciesFragment
import com.jalvivo.bettermeditation.presentation.screens.policies.PoliciesViewModel
import com.jalvivo.bettermeditation.presentation.screens.policies.PoliciesViewModelFactory
import com.jalvivo.bettermeditation.presentation.screens.sounds.SoundsListFragment
import com.jalvivo.bettermeditation.presentation.screens.sounds.SoundsViewModel
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionFragment
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionViewModel
import com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredFragment
import com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredViewModel
import com.jalvivo.bettermeditation.profile.screen.feedback.contactus.ContactUsDialogFragment
import com.jalvivo.bettermeditation.profile.screen.feedback.contactus.ContactUsViewModel
import com.jalvivo.bettermeditation.profile.screen.feedback.feedback.LeaveFeedbackDialogFragment
import com.jalvivo.bettermeditation.profile.screen.feedback.feedback.LeaveFeedbackViewModel
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ActiveSubscriptionDialogFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteDialogFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteWebDialogFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogInDialog
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogOutDialog
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileViewModel
import com.jalvivo.bettermeditation.profile.screen.profile.redux.ProfileAnalytics
import com.jalvivo.bettermeditation.promocode.screen.enterpromocode.EnterPromocodeFragment
import com.jalvivo.bettermeditation.promocode.screen.offer.OfferPromocodeFragment
import com.jalvivo.bettermeditation.reminder.screen.ReminderDialogFragment
import errors.NetworkErrorMapper
import app.moment3.MomentMapperImpl
//out import navigation.CoordinatorImpl
//out import navigation.NavigatorImpl
import mapper.ProfileViewStateMapper
import app.policies.DefaultPoliciesLinksProvider
import soundlist.SoundItemMapper
import mapper.SoundListStateMapper
//out import subscriptions.PurchaseMapper
//out import subscriptions.SubscriptionMapper
import app.analytics4.CongratsTracker
import coordinator.CongratsCoordinator
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackNavigator
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackRouter
import app.viewstate.ItemsViewStateMapper
import app.viewstate.SubscriptionPushingViewStateMapper
import app.viewstate.SubscriptionUpsellViewStateMapper
import app.viewstate.SubscriptionViewStateMapper
import app.viewstate.ViewStateMappers
//out import java.util.Objects

class FragmentComponentImpl(
    val appComponent: AppComponentImpl,
    savedStateHandleHolder: ActivityRetainedComponentImpl,
    val activitySubcomponent: ActivitySubcomponentImpl,
) : FragmentComponent() {

    /**
     * Id 0 selects the get() branch that builds this type. The cast there is unchecked, so each
     * field's id must match the branch for its declared type. The breathing practice screen and
     * its exit dialog both receive this provider.
     */
    var breathingPracticeViewModelProvider: SwitchingProvider<BreathingPracticeViewModel> =
        SwitchingProvider(appComponent, this, 0)

    /**
     * Id 1. The type is the debug panel view model imported under an alias, which is separate from
     * the DebugPanelViewModel built for id 3.
     */
    var lannoRixDebugPanelViewModelProvider: SwitchingProvider<LannoRixDebugPanelViewModel> =
        SwitchingProvider(appComponent, this, 1)

    /**
     * Id 2. The chat loader, chat onboarding and long chat onboarding fragments all receive this
     * same provider object.
     */
    var chatOnboardingViewModelProvider: SwitchingProvider<ChatOnboardingViewModel> =
        SwitchingProvider(appComponent, this, 2)

    /**
     * Id 3. In this component it is handed only to DebugPanelFragment.
     */
    var debugPanelViewModelProvider: SwitchingProvider<DebugPanelViewModel> =
        SwitchingProvider(appComponent, this, 3)

//out     var purchasesDebugViewModelProvider: SwitchingProvider<PurchasesDebugViewModel> =
//out         SwitchingProvider(appComponent, this, 4)

    var emailAuthViewModelProvider: SwitchingProvider<EmailAuthViewModel> =
        SwitchingProvider(appComponent, this, 5)

    /**
     * Id 6. It is handed to six onboarding fragments (welcome, items, calculating, subscription,
     * subscription pushing and upsell), so all of them request OnboardingViewModel through this
     * one provider. Being internal, it is visible only within this module.
     */
    internal var onboardingViewModelProvider: SwitchingProvider<OnboardingViewModel> =
        SwitchingProvider(appComponent, this, 6)

    /**
     * Id 7, wrapped by Dagger's DoubleCheck.provider. The first get() builds the factory, and
     * later calls return that same object for the life of this component. Every other provider
     * field here is an unwrapped SwitchingProvider that builds anew on each get().
     */
    var policiesViewModelFactoryProvider: javax.inject.Provider<PoliciesViewModelFactory> =
        dagger.internal.DoubleCheck.provider(SwitchingProvider(appComponent, this, 7))

    /**
     * Id 8. It is handed only to SoundsListFragment.
     */
    var soundsViewModelProvider: SwitchingProvider<SoundsViewModel> =
        SwitchingProvider(appComponent, this, 8)

    /**
     * Id 9. The billing client that SubscriptionFragment also receives is resolved separately at
     * injection time, not through this provider.
     */
    var subscriptionViewModelProvider: SwitchingProvider<SubscriptionViewModel> =
        SwitchingProvider(appComponent, this, 9)

    /**
     * Id 10. It is internal, like the onboarding and profile providers.
     */
    internal var subscriptionExpiredViewModelProvider: SwitchingProvider<SubscriptionExpiredViewModel> =
        SwitchingProvider(appComponent, this, 10)

    /**
     * Id 11. It is handed only to the contact-us dialog.
     */
    var contactUsViewModelProvider: SwitchingProvider<ContactUsViewModel> =
        SwitchingProvider(appComponent, this, 11)

    /**
     * Id 12. It is handed only to the leave-feedback dialog.
     */
    var leaveFeedbackViewModelProvider: SwitchingProvider<LeaveFeedbackViewModel> =
        SwitchingProvider(appComponent, this, 12)

    /**
     * Id 13. It is shared by the personal-data screen and three confirm dialogs: active
     * subscription, delete, and delete on the web.
     */
    var managePersonalDataViewModelProvider: SwitchingProvider<ManagePersonalDataViewModel> =
        SwitchingProvider(appComponent, this, 13)

    /**
     * Id 14. It is shared by ProfileFragment and the log-in and log-out confirm dialogs.
     */
    internal var profileViewModelProvider: SwitchingProvider<ProfileViewModel> =
        SwitchingProvider(appComponent, this, 14)

    /**
     * The view model provider is stored unresolved, so the view model is built only when the
     * fragment calls get(). The billing client, by contrast, is resolved right here during
     * injection.
     */
    override fun injectOnboardingUpsellSubscriptionFragment(fragment: OnboardingUpsellSubscriptionFragment) {
        fragment.viewModelProvider = onboardingViewModelProvider
        fragment.billingClient = appComponent.billingClientProvider.get()
    }

    override fun injectV() {
    }

    /**
     * Resolves the app-level action dispatcher once per injection, and the fragment keeps that
     * instance.
     */
    override fun injectMoodTrackerFragment(fragment: MoodTrackerFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
    }

    override fun injectW() {
    }

//out     override fun injectPurchasesDebugPanelFragment(fragment: PurchasesDebugPanelFragment) {
//out         fragment.billingClient = appComponent.billingClientProvider.get()
//out         fragment.viewModelProvider = purchasesDebugViewModelProvider
//out     }

    override fun injectY() {
    }

    /**
     * The loader reuses the chat onboarding provider, so it requests the same view model type as
     * the two chat onboarding screens.
     */
    override fun injectChatLoaderFragment(fragment: ChatLoaderFragment) {
        fragment.viewModelProvider = chatOnboardingViewModelProvider
    }

    override fun injectA0() {
    }

    /**
     * This dialog, the delete dialogs and the personal-data screen all draw from the id 13
     * provider.
     */
    override fun injectActiveSubscriptionDialogFragment(dialog: ActiveSubscriptionDialogFragment) {
        dialog.viewModelProvider = managePersonalDataViewModelProvider
    }

    override fun injectB() {
    }

    override fun injectSelfHelpPlanFragment(fragment: SelfHelpPlanFragment) {
        fragment.actionDispatcher = appComponent.permissionsProvider.get()
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
    }

    /**
     * Builds the whole presenter chain during injection, with a new tracker wrapping the analytics
     * instance. The coordinator and the feedback navigator each get their own
     * navControllerHolderProvider.get() result, and these are one holder only if that provider is
     * scoped.
     */
    override fun injectCongratsFragment(fragment: CongratsFragment) {
        val tracker = CongratsTracker(appComponent.analyticsProvider.get())
//out         val navControllerProvider = activitySubcomponent.navControllerProvider
//out         // Reuse the provider when it is already lazy, otherwise wrap it in a lazy holder
//out         @Suppress("UNCHECKED_CAST")
//out         val navController: iq.a_2<NavControllerHolder> = if (navControllerProvider is iq.a_2<*>) {
//out             // The type argument is not checked at runtime. The cast relies on the activity's
//out             // provider producing a NavControllerHolder.
//out             navControllerProvider as iq.a_2<NavControllerHolder>
//out         } else {
//out             // Fails with NullPointerException here, during injection, if the activity's nav
//out             // controller provider is null.
//out             dagger.internal.a_2(Objects.requireNonNull(navControllerProvider))
//out         }
        fragment.presenter = CongratsPresenter(
            tracker,
            CongratsCoordinator(appComponent.navControllerHolderProvider.get()),
            appComponent.preferencesProvider.get(),
            FeedbackRouter(FeedbackNavigator(appComponent.navControllerHolderProvider.get(), app.strings.ResourceStrings(appComponent.appModule.context))),
            appComponent.actionDispatcherProvider.get()
        )
    }

    override fun injectEnterPromocodeFragment(fragment: EnterPromocodeFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
        fragment.actionDispatcher = appComponent.permissionsProvider.get()
    }

    override fun injectLannoRixCoursePreviewFragment(fragment: LannoRixCoursePreviewFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
        fragment.actionDispatcher = appComponent.permissionsProvider.get()
    }

    /**
     * The view model stays deferred behind the id 9 provider, while the billing client is fetched
     * immediately.
     */
    override fun injectSubscriptionFragment(fragment: SubscriptionFragment) {
        fragment.viewModelProvider = subscriptionViewModelProvider
        fragment.billingClient = appComponent.billingClientProvider.get()
    }

    /**
     * Same provider as the other personal-data dialogs, so its view model comes from the id 13
     * branch.
     */
    override fun injectConfirmDeleteDialogFragment(dialog: ConfirmDeleteDialogFragment) {
        dialog.viewModelProvider = managePersonalDataViewModelProvider
    }

    /**
     * One of the six onboarding screens that share the id 6 provider.
     */
    override fun injectOnboardingItemsFragment(fragment: OnboardingItemsFragment) {
        fragment.viewModelProvider = onboardingViewModelProvider
    }

    override fun injectDiscoveryFragment(fragment: DiscoveryFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
        fragment.actionDispatcher = appComponent.permissionsProvider.get()
    }

    /**
     * Builds a new presenter on every injection. Only the repositories, media session, analytics,
     * preferences and dispatcher come from app-level providers. The merger, Vm, mapper, audio use
     * case, navigator and shortcut helpers are new objects used only by this presenter.
     */
    override fun injectJourneyPlaybackFragment(fragment: JourneyPlaybackFragment) {
        // The audio repository receives cacheDataSourceProvider itself rather than a resolved
        // value, so that repository decides when the data source is obtained. The user repository
        // is needed here but not in the preview use case.
        fragment.presenter = JourneyPlaybackPresenter(
            GetJourneyWithMeditationUseCase(
                appComponent.journeysRepositoryProvider.get(),
                appComponent.journeyProgressRepositoryProvider.get(),
                appComponent.purchasesRepositoryProvider.get(),
                JourneysMergerImpl(),
                appComponent.userRepositoryProvider.get()
            ),
            AudioTrackUseCase(
                media.AudioRepositoryImpl(appComponent.cacheDataSourceProvider)
            ),
            appComponent.mediaSessionTwoProvider.get(),
            JourneyAnalytics(
                appComponent.analyticsProvider.get()
            ),
            JourneyPlaybackVm(),
            JourneyPlaybackMapperImpl(),
            journeyNavigator(),
            com.jalvivo.bettermeditation.utils.shortcut.ShortcutCreatorImpl(
                appComponent.appModule.context,
                com.jalvivo.bettermeditation.utils.shortcut.ShortcutChecker(appComponent.preferencesProvider.get()),
                com.jalvivo.bettermeditation.utils.shortcut.ShortcutAnalytics(appComponent.analyticsProvider.get())
            ),
            appComponent.actionDispatcherProvider.get()
        )
    }

    /**
     * The SDK instance is resolved at injection, while the view model stays lazy behind the shared
     * profile provider.
     */
    override fun injectProfileFragment(fragment: ProfileFragment) {
        fragment.viewModelProvider = profileViewModelProvider
        fragment.oneTrustSdk = appComponent.oneTrustProvider.get()
    }

    /**
     * Only the action dispatcher is set; this screen gets no view model provider here.
     */
    override fun injectMoodTrackerOnboardingFragment(fragment: MoodTrackerOnboardingFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
    }

    override fun injectF() {
    }

    /**
     * Only the billing client is injected; no view model provider or dispatcher is set for this
     * screen.
     */
    override fun injectSpecialGiftSubscriptionFragment(fragment: SpecialGiftSubscriptionFragment) {
        fragment.billingClient = appComponent.billingClientProvider.get()
    }

    /**
     * The view model is deferred through the id 0 provider.
     */
    override fun injectBreathingPracticeFragment(fragment: BreathingPracticeFragment) {
        fragment.viewModelProvider = breathingPracticeViewModelProvider
        // A new asset-backed mandala resource provider is created per injection instead of being
        // taken from the app component.
        fragment.mandalaResourceProvider = mandala.AssetMandalaResourceProvider()
    }

    /**
     * Shares the id 13 provider with the other personal-data dialogs.
     */
    override fun injectConfirmDeleteWebDialogFragment(dialog: ConfirmDeleteWebDialogFragment) {
        dialog.viewModelProvider = managePersonalDataViewModelProvider
    }

    override fun injectR() {
    }

    override fun injectU() {
    }

    /**
     * The bottom sheet resolves the dispatcher at injection, as the mood tracker screens do.
     */
    override fun injectMoodNotesBottomSheetFragment(fragment: MoodNotesBottomSheetFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
    }

    override fun injectM() {
    }

    /**
     * Receives the aliased debug view model provider (id 1), not the id 3 one.
     */
    override fun injectLannoRixDebugPanelFragment(fragment: LannoRixDebugPanelFragment) {
        fragment.viewModelProvider = lannoRixDebugPanelViewModelProvider
    }

    override fun injectE() {
    }

    /**
     * Builds no holder of its own and returns whatever the activity subcomponent returns.
     * Fragments in this component therefore use the activity's factory holder.
     */
    override fun viewModelFactoryHolder(): viewmodels.ViewModelFactories.FactoryHolder {
        return activitySubcomponent.viewModelFactoryHolder()
    }

    /**
     * Shares the id 14 provider with the profile screen and the log-in dialog.
     */
    override fun injectConfirmLogOutDialog(dialog: ConfirmLogOutDialog) {
        dialog.viewModelProvider = profileViewModelProvider
    }

    /**
     * Same id 14 provider as the log-out dialog and the profile screen.
     */
    override fun injectConfirmLogInDialog(dialog: ConfirmLogInDialog) {
        dialog.viewModelProvider = profileViewModelProvider
    }

    /**
     * Id 11 is the only provider this dialog receives.
     */
    override fun injectContactUsDialogFragment(dialog: ContactUsDialogFragment) {
        dialog.viewModelProvider = contactUsViewModelProvider
    }

    /**
     * Resolves the dispatcher eagerly; no view model provider is set.
     */
    override fun injectBreathingSessionsFragment(fragment: BreathingSessionsFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
    }

    /**
     * Shares the id 2 provider with the chat loader and the chat onboarding screen.
     */
    override fun injectChatLongOnboardingFragment(fragment: ChatLongOnboardingFragment) {
        fragment.viewModelProvider = chatOnboardingViewModelProvider
    }

    /**
     * Id 12 is the only provider this dialog receives.
     */
    override fun injectLeaveFeedbackDialogFragment(dialog: LeaveFeedbackDialogFragment) {
        dialog.viewModelProvider = leaveFeedbackViewModelProvider
    }

    /**
     * Id 5 is shared by this screen, the recovery-sent screen and the recover-password screen.
     */
    override fun injectEmailAuthFragment(fragment: EmailAuthFragment) {
        fragment.viewModelProvider = emailAuthViewModelProvider
    }

    override fun injectL() {
    }

    /**
     * Receives the id 3 provider, whose branch builds a debug info use case and several app-level
     * services.
     */
    override fun injectDebugPanelFragment(fragment: DebugPanelFragment) {
        fragment.viewModelProvider = debugPanelViewModelProvider
    }

    /**
     * Uses the same id 5 provider as the email sign-in screen.
     */
    override fun injectEmailRecoverySentFragment(fragment: EmailRecoverySentFragment) {
        fragment.viewModelProvider = emailAuthViewModelProvider
    }

    override fun injectH() {
    }

    /**
     * The reminder dialog receives only the dispatcher.
     */
    override fun injectReminderDialogFragment(dialog: ReminderDialogFragment) {
        dialog.actionDispatcher = appComponent.actionDispatcherProvider.get()
    }

    /**
     * One of the six screens that share the id 6 provider.
     */
    override fun injectOnboardingWelcomeFragment(fragment: OnboardingWelcomeFragment) {
        fragment.viewModelProvider = onboardingViewModelProvider
    }

    /**
     * Sets three fields, of which only the view model is deferred; the dispatcher and billing
     * client are resolved now.
     */
    override fun injectOnboardingSubscriptionFragment(fragment: OnboardingSubscriptionFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
        fragment.billingClient = appComponent.billingClientProvider.get()
        fragment.viewModelProvider = onboardingViewModelProvider
    }

    override fun injectI0() {
    }

    /**
     * The moment use case comes from singleMomentUseCase(), so this presenter gets its own
     * instance, separate from the preview screen's.
     */
    override fun injectMomentPlaybackFragment(fragment: MomentPlaybackFragment) {
        // The router gets the nav controller holder resolved now, and the audio repository gets
        // the cache data source provider unresolved, as in journey playback.
        fragment.presenter = MomentPlaybackPresenter(
            singleMomentUseCase(),
            AudioTrackUseCase(media.AudioRepositoryImpl(appComponent.cacheDataSourceProvider)),
            appComponent.mediaSessionTwoProvider.get(),
            MomentPlaybackVm(),
            MomentStateMapperImpl(),
            MomentNavigator(
                MomentRouter(
                    appComponent.navControllerHolderProvider.get()
                )
            ),
            MomentAnalytics(appComponent.analyticsProvider.get())
        )
    }

    /**
     * One of the six screens that share the id 6 provider.
     */
    override fun injectCalculatingFragment(fragment: CalculatingFragment) {
        fragment.viewModelProvider = onboardingViewModelProvider
    }

    /**
     * The demo breath screen receives only the dispatcher.
     */
    override fun injectDemoBreathFragment(fragment: DemoBreathFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
    }

    override fun injectCacheDebugPanelFragment(fragment: CacheDebugPanelFragment) {
        fragment.actionDispatcher = appComponent.permissionsProvider.get()
    }

    /**
     * Uses the preview-content use case, which unlike the playback use case takes no user
     * repository. journeyNavigator() supplies a navigator made for this call.
     */
    override fun injectJourneyPreviewFragment(fragment: JourneyPreviewFragment) {
        // Journey preview and playback each build their own JourneysMergerImpl and
        // JourneyAnalytics; they share only app-level instances.
        fragment.presenter = JourneyPreviewPresenter(
            GetJourneyPreviewContentUseCase(
                appComponent.journeysRepositoryProvider.get(),
                appComponent.journeyProgressRepositoryProvider.get(),
                appComponent.purchasesRepositoryProvider.get(),
                JourneysMergerImpl()
            ),
            JourneyPreviewVm(),
            journeyNavigator(),
            JourneyAnalytics(appComponent.analyticsProvider.get())
        )
    }

    /**
     * The exit dialog gets the same id 0 provider as the practice screen.
     */
    override fun injectConfirmExitBreathingDialog(dialog: ConfirmExitBreathingDialog) {
        dialog.viewModelProvider = breathingPracticeViewModelProvider
    }

    /**
     * The view model is deferred through id 10, while the billing client is resolved now.
     */
    override fun injectSubscriptionExpiredFragment(fragment: SubscriptionExpiredFragment) {
        fragment.viewModelProvider = subscriptionExpiredViewModelProvider
        fragment.billingClient = appComponent.billingClientProvider.get()
    }

    /**
     * Receives the cached factory, not a view model. The fragment supplies the policy string when
     * it calls create().
     */
    override fun injectPoliciesFragment(fragment: PoliciesFragment) {
        fragment.viewModelFactory = policiesViewModelFactoryProvider
    }

    /**
     * The billing client is resolved during injection, like the dispatcher fields.
     */
    override fun injectOfferPromocodeFragment(fragment: OfferPromocodeFragment) {
        fragment.actionDispatcher = appComponent.actionDispatcherProvider.get()
        fragment.actionDispatcher = appComponent.permissionsProvider.get()
        fragment.billingClient = appComponent.billingClientProvider.get()
    }

    /**
     * Id 8 provider, whose branch builds a SoundsViewModel with its own error and item mappers.
     */
    override fun injectSoundsListFragment(fragment: SoundsListFragment) {
        fragment.viewModelProvider = soundsViewModelProvider
    }

    /**
     * Gets its own GetSingleMomentUseCase and MomentNavigator, separate from the playback
     * presenter's.
     */
    override fun injectMomentPreviewFragment(fragment: MomentPreviewFragment) {
        // The moment navigator is given a router built around the nav controller holder resolved
        // during this injection.
        fragment.presenter = MomentPreviewPresenter(
            singleMomentUseCase(),
            MomentNavigator(
                MomentRouter(
                    appComponent.navControllerHolderProvider.get()
                )
            ),
            MomentAnalytics(appComponent.analyticsProvider.get()),
            MomentPreviewVm()
        )
    }

    /**
     * Third fragment sharing the id 5 email-auth provider.
     */
    override fun injectRecoverPasswordFragment(fragment: RecoverPasswordFragment) {
        fragment.viewModelProvider = emailAuthViewModelProvider
    }

    /**
     * Id 13 provider, also handed to three confirm dialogs.
     */
    override fun injectManagePersonalDataFragment(fragment: ManagePersonalDataFragment) {
        fragment.viewModelProvider = managePersonalDataViewModelProvider
    }

    override fun injectY2() {
    }

    /**
     * Billing client resolved now; view model deferred through id 6.
     */
    override fun injectSubscriptionPushingFragment(fragment: SubscriptionPushingFragment) {
        fragment.billingClient = appComponent.billingClientProvider.get()
        fragment.viewModelProvider = onboardingViewModelProvider
    }

    /**
     * Shares the id 2 provider with the loader and the long onboarding screen.
     */
    override fun injectChatOnboardingFragment(fragment: ChatOnboardingFragment) {
        fragment.viewModelProvider = chatOnboardingViewModelProvider
    }

    /** The sleep tracker's screen, its mood and info screens and its enable and what's-new dialogs. */
    override fun injectSleepTrackerScreen(fragment: androidx.fragment.app.Fragment) {
        // The when is a statement with no else branch, so a fragment of any other type passes
        // through with nothing set. Each is-branch smart-casts fragment so that the subtype's
        // fields can be assigned.
        when (fragment) {
            is com.jalvivo.bettermeditation.sleep.screen.SleepTrackerFragment -> fragment.viewModelProvider = javax.inject.Provider {
                // The lambda runs on every get(), building a new view model and a new navigator
                // each time and resolving stringProvider twice.
                com.jalvivo.bettermeditation.sleep.screen.InfoViewModel(
                    appComponent.sleepStateMachineProvider.get(), appComponent.stringProvider.get(),
                    com.jalvivo.bettermeditation.sleep.navigation.SleepTrackerNavigatorImpl(appComponent.navControllerHolderProvider.get(), appComponent.stringProvider.get())
                )
            }
            is com.jalvivo.bettermeditation.sleep.screen.mood.MoodFragment -> fragment.viewModelProvider = javax.inject.Provider {
                // The DAO is read from the database provider only when the lambda runs, not at
                // injection.
                com.jalvivo.bettermeditation.sleep.screen.mood.InfoViewModel(
                    appComponent.sleepTrackerDatabaseProvider.get().sleepSessionDao,
                    com.jalvivo.bettermeditation.sleep.navigation.SleepTrackerNavigatorImpl(appComponent.navControllerHolderProvider.get(), appComponent.stringProvider.get())
                )
            }
            is com.jalvivo.bettermeditation.sleep.screen.info.InfoFragment -> {
                // This view model takes no dependencies, so each get() simply returns a new
                // instance.
                fragment.viewModelProvider = javax.inject.Provider { com.jalvivo.bettermeditation.sleep.screen.info.InfoViewModel() }
                // Unlike the view model, the URL mapper and its language config are built
                // immediately during injection, resolving the locale provider and strings now.
                fragment.urlMapper = mapper.UrlMapper(mapper.LanguageConfig(appComponent.createLocaleProvider()), appComponent.stringProvider.get())
            }
            is com.jalvivo.bettermeditation.sleep.dialog.EnableSleepTrackerDialog ->
                fragment.viewModelProvider = javax.inject.Provider { com.jalvivo.bettermeditation.sleep.dialog.InfoViewModel() }
            is com.jalvivo.bettermeditation.sleep.dialog.WhatsNewTrackerDialog -> fragment.viewModelProvider = javax.inject.Provider {
                // Builds an enrollment view model over the app-level sleep state machine on each
                // get().
                com.jalvivo.bettermeditation.sleep.dialog.EnrollmentViewModel(appComponent.sleepStateMachineProvider.get())
            }
        }
    }

    /**
     * Returns a new use case on every call, over app-level moments and purchases repositories and
     * a new MomentMapperImpl.
     */
    fun singleMomentUseCase(): GetSingleMomentUseCase {
        return GetSingleMomentUseCase(
            appComponent.momentsRepositoryProvider.get(), appComponent.purchasesRepositoryProvider.get(), MomentMapperImpl()
        )
    }

    fun journeyNavigator(): JourneyNavigator {
        // Reads from the activity subcomponent's appComponent rather than this component's
        // appComponent field.
        val activityAppComponent = activitySubcomponent.appComponent
        // A new navigation context and navigator are made per call, so journey preview and
        // playback each hold their own navigator.
        return JourneyNavigator(JourneyNavigationContext(activityAppComponent.navControllerHolderProvider.get(), activityAppComponent.appModule.context.resources))
    }

    /**
     * Creates the dependency selected by [id].
     */
    class SwitchingProvider<T>(
        val appComponent: AppComponentImpl,
        val fragmentComponent: FragmentComponentImpl,
        val id: Int,
    ) : javax.inject.Provider<T> {

        /**
         * Each branch casts a concrete object to T, which erasure leaves unchecked. A wrong id is
         * therefore not caught here: a SwitchingProvider<SoundsViewModel> built with id 9 would
         * return a SubscriptionViewModel and fail with ClassCastException only where the caller
         * uses it as SoundsViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Nothing is cached at this level. Every get() re-runs its branch, constructs a new
            // object and calls the app-level providers again. An id with no branch throws
            // AssertionError carrying the id, and only when get() runs, not when the provider is
            // constructed.
            when (id) {
                // The strings provider feeds the phase name mapper, which sits inside the
                // breathing practice mapper. That mapper is paired with a new mandala mapper in
                // PracticeViewStateMappers.
                0 -> return BreathingPracticeViewModel(appComponent.consentProvider.get(), PracticeViewStateMappers(BreathingPracticeMapper(PhaseNameMapper(fragmentComponent.appComponent.stringProvider.get())), MandalaViewStateMapper())) as T
                // Consent is the only dependency this debug view model receives.
                1 -> return LannoRixDebugPanelViewModel(appComponent.consentProvider.get()) as T
                // Takes only the application state machine, as the email-auth branch does.
                2 -> return ChatOnboardingViewModel(appComponent.applicationStateMachineProvider.get()) as T
                // For every provider made by this component's fields, appComponent and
                // fragmentComponent.appComponent are the same object, because each is constructed
                // with appComponent and this. The mixed spelling does not change which instances
                // are used.
                3 -> return DebugPanelViewModel(GetDebugInfoUseCase(fragmentComponent.appComponent.userRepositoryProvider.get(), fragmentComponent.appComponent.preferencesProvider.get()), appComponent.remoteConfigStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.consentProvider.get(), appComponent.oneSignalProvider.get(), appComponent.eventDispatcherProvider.get()) as T
//out                 4 -> return PurchasesDebugViewModel(appComponent.consentProvider.get(), appComponent.subscriptionOverriderProvider.get(), ObserveSubscriptionsUseCase(fragmentComponent.appComponent.purchasesStoreProvider.get()), RestoreSubscriptionsUseCase(fragmentComponent.appComponent.purchasesStoreProvider.get()), appComponent.createSubscriptionRouter()) as T
                5 -> return EmailAuthViewModel(appComponent.applicationStateMachineProvider.get()) as T
                // Calls localizedSkuMapperProvider.get() twice, once for each mapper that needs
                // it, and the two results are one instance only if that provider is scoped. The
                // items and upsell mappers take no arguments.
                6 -> return OnboardingViewModel(appComponent.applicationStateMachineProvider.get(), ViewStateMappers(ItemsViewStateMapper(), SubscriptionPushingViewStateMapper(fragmentComponent.appComponent.localizedSkuMapperProvider.get()), SubscriptionViewStateMapper(fragmentComponent.appComponent.localizedSkuMapperProvider.get(), fragmentComponent.appComponent.stringProvider.get()), SubscriptionUpsellViewStateMapper())) as T
                // Each create call wraps the caller's policy link as given, with no check on it, beside
                // the app's policy links (PoliciesViewModel takes those, not the Intercom manager).
                7 ->
                    return object : PoliciesViewModelFactory {
                        // create() runs per call, so each call returns a new PoliciesViewModel
                        // even though the factory object is cached by DoubleCheck.
                        override fun create(policy: String): PoliciesViewModel {
                            return PoliciesViewModel(
                                DefaultPoliciesLinksProvider(),
                                policy
                            )
                        }
                    } as T
                // The list state mapper owns a new network error mapper and sound item mapper per
                // view model.
                8 -> return SoundsViewModel(appComponent.consentProvider.get(), SoundListStateMapper(NetworkErrorMapper(), SoundItemMapper())) as T
                // Ids 9 and 10 build the same SubscriptionViewStateMapper; they differ in taking
                // the consent provider versus the application state machine.
                9 -> return SubscriptionViewModel(appComponent.consentProvider.get(), SubscriptionViewStateMapper(fragmentComponent.appComponent.localizedSkuMapperProvider.get(), fragmentComponent.appComponent.stringProvider.get())) as T
                // The state machine comes from the app component, so this view model works on the
                // app's shared state machine, not a copy.
                10 -> return SubscriptionExpiredViewModel(appComponent.applicationStateMachineProvider.get(), SubscriptionViewStateMapper(fragmentComponent.appComponent.localizedSkuMapperProvider.get(), fragmentComponent.appComponent.stringProvider.get())) as T
                // Ids 11 and 12 each take only the consent dependency.
                11 -> return ContactUsViewModel(appComponent.consentProvider.get()) as T
                12 -> return LeaveFeedbackViewModel(appComponent.consentProvider.get()) as T
                // Resolves personalDataProvider and preferencesProvider twice each. Personal data
                // goes to both the request use case and the get use case, and preferences go to
                // the request use case and directly to the view model.
                13 -> return ManagePersonalDataViewModel(RequestPersonalDataUseCase(appComponent.userRepositoryProvider.get(), appComponent.personalDataProvider.get(), appComponent.preferencesProvider.get(), appComponent.timeProvider.get()), GetPersonalDataUseCase(appComponent.personalDataProvider.get()), appComponent.logoutSubjectProvider.get(), appComponent.preferencesProvider.get(), NetworkErrorMapper(), ProfileAnalytics(appComponent.analyticsProvider.get()), appComponent.eventDispatcherProvider.get(), appComponent.applicationStateMachineProvider.get()) as T
                // The profile mapper is new per view model; the state machine and event dispatcher
                // come from the app component.
                14 -> return ProfileViewModel(appComponent.applicationStateMachineProvider.get(), ProfileViewStateMapper(), appComponent.eventDispatcherProvider.get()) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
