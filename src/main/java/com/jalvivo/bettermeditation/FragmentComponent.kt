/*
 * Connects every fragment and dialog injector interface this abstract component implements to one
 * set of abstract per-screen inject methods. A concrete subclass supplies the bodies of those
 * abstract methods. Each override here only forwards the call. So a call can come in through an
 * overloaded inject(X) or through a method with its own name, and either way it ends in the
 * matching injectXxx method. No state is held and no call order is imposed here. Overloads are
 * told apart only by parameter type, and parameterless interface methods forward to parameterless
 * abstract methods.
 */
package com.jalvivo.bettermeditation

/**
 * Base of FragmentComponentImpl: the injector of every fragment and dialog that the app builds. A
 * fragment's Hilt base casts its component to the fragment's injector interface; where that
 * interface names its method otherwise, the call is handed on to FragmentComponentImpl's method.
 */
abstract class FragmentComponent :
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.internal.GeneratedComponent,
    viewmodels.ViewModelFactories.FactoryHolderEntryPoint,
    com.jalvivo.bettermeditation.breathing.screen.demobreath.DemoBreathInjector,
    com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionsInjector,
    com.jalvivo.bettermeditation.breathing.screen.practice.BreathingPracticeInjector,
    com.jalvivo.bettermeditation.breathing.screen.practice.dialog.ConfirmExitBreathingDialogInjector,
    com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts.VoicePromptsInjector,
    com.jalvivo.bettermeditation.cache.debug.CacheDebugPanelInjector,
    com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryFragmentInjector,
    com.jalvivo.bettermeditation.lannorix.debug.LannoRixDebugPanelInjector,
    com.jalvivo.bettermeditation.moodtracker.screen.onboarding.MoodTrackerOnboardingInjector,
    com.jalvivo.bettermeditation.plan.screen.chat.ChatLoaderFragmentInjector,
    com.jalvivo.bettermeditation.plan.screen.chat.ChatLongOnboardingFragmentInjector,
    com.jalvivo.bettermeditation.plan.screen.chat.ChatOnboardingFragmentInjector,
    com.jalvivo.bettermeditation.plan.screen.forme.SelfHelpPlanFragmentInjector,
    com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftFragmentInjector,
    com.jalvivo.bettermeditation.plan.screen.webcontent.WebContentInjector,
    com.jalvivo.bettermeditation.presentation.screens.congratulations.CongratsFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.debug.DebugPanelFragmentInjector,
//out     com.jalvivo.bettermeditation.presentation.screens.debug.purchases.PurchasesDebugPanelFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailAuthFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailRecoverySentFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.RecoverPasswordFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.journeys.playback.JourneyPlaybackInjector,
    com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewInjector,
    com.jalvivo.bettermeditation.presentation.screens.moments.playback.MomentPlaybackInjector,
    com.jalvivo.bettermeditation.presentation.screens.moments.preview.MomentPreviewFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.onboarding.calculating.CalculatingFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.onboarding.goals.OnboardingItemsFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.OnboardingSubscriptionFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.SubscriptionPushingFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.UpsellSubscriptionComponent,
    com.jalvivo.bettermeditation.presentation.screens.sounds.SoundsListFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredFragmentInjector,
    com.jalvivo.bettermeditation.profile.screen.feedback.contactus.ContactUsDialogFragmentInjector,
    com.jalvivo.bettermeditation.profile.screen.feedback.feedback.LeaveFeedbackInjector,
    com.jalvivo.bettermeditation.profile.screen.personaldata.PersonalDataInjector,
    com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ActiveSubscriptionInjector,
    com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteInjector,
    com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteWebInjector,
    com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogInInjector,
    com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogOutInjector,
    com.jalvivo.bettermeditation.presentation.screens.policies.PoliciesComponent,
    com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragmentInjector,
    com.jalvivo.bettermeditation.promocode.screen.enterpromocode.EnterPromocodeFragmentInjector,
    com.jalvivo.bettermeditation.affirmation.screens.affirmation.AffirmationInjector,
    com.jalvivo.bettermeditation.discovery.screen.courses.CoursesFragmentInjector,
    com.jalvivo.bettermeditation.profile.screen.privacychoices.PrivacyChoicesFragmentInjector,
    com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugPanelComponent,
    com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerComponent,
    com.jalvivo.bettermeditation.moodtracker.screen.notesdialog.MoodNotesDialogComponent,
    com.jalvivo.bettermeditation.reminder.screen.ReminderDialogFragment_GeneratedInjector,
    com.jalvivo.bettermeditation.breathing.debug.BreathDebugPanelInjector,
    com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner.SpecialGiftBannerInjector,
    com.jalvivo.bettermeditation.discovery.screen.singles.SinglesFragmentInjector,
    com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.WelcomeFragmentComponent,
    // The course preview's injector
    com.jalvivo.bettermeditation.lannorix.screens.preview.LannoRixCoursePreviewComponent,
    com.jalvivo.bettermeditation.lannorix.screens.episode.SyvoTiaEpisodeComponent,
    com.jalvivo.bettermeditation.presentation.screens.playback.timer.PlaybackTimerComponent,
    com.jalvivo.bettermeditation.promocode.screen.offer.OfferPromocodeFragmentInjector,
    // The sleep tracker's mood and info screens and its two dialogs
    com.jalvivo.bettermeditation.sleep.screen.mood.SleepTrackerScreenInjector {

    abstract fun injectOnboardingUpsellSubscriptionFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.OnboardingUpsellSubscriptionFragment)
    // Takes no argument, so it cannot receive the fragment instance. The override
    // injectAffirmationFragment() forwards here unchanged.
    abstract fun injectV()
    // Reached through the inject(MoodTrackerFragment) overload near the end of the class.
    abstract fun injectMoodTrackerFragment(fragment: com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerFragment)
    // The one target of the parameterless inject() override. Every supertype whose inject() has no
    // parameters therefore ends up in this single method.
    abstract fun injectW()
    // The target of injectPrivacyChoicesFragment(), which also takes no argument.
    abstract fun injectY()
    // The target of injectBreathDebugPanelFragment(), the last of the parameterless forwards.
    abstract fun injectA0()
    // The parameter is named dialog, but only its type matters. It is reached through
    // injectActiveSubscription.
    abstract fun injectActiveSubscriptionDialogFragment(dialog: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ActiveSubscriptionDialogFragment)
    abstract fun injectB()
    // Reached through inject(CongratsFragment). Overload resolution uses the static type, so a
    // CongratsFragment typed as a plain Fragment would not select that overload.
    abstract fun injectCongratsFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.congratulations.CongratsFragment)
    // Reached through inject(LannoRixCoursePreviewFragment), one of the last overrides in the
    // class.
    abstract fun injectLannoRixCoursePreviewFragment(fragment: com.jalvivo.bettermeditation.lannorix.screens.preview.LannoRixCoursePreviewFragment)
    abstract fun injectSubscriptionFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionFragment)
    abstract fun injectConfirmDeleteDialogFragment(dialog: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteDialogFragment)
    abstract fun injectOnboardingItemsFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.goals.OnboardingItemsFragment)
    // Reached through inject(DiscoveryFragment), the overload declared for the discovery screen.
    abstract fun injectDiscoveryFragment(fragment: com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryFragment)
    // Reached only through injectJourneyPlayback, a differently named interface method, not
    // through an inject overload.
    abstract fun injectJourneyPlaybackFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.journeys.playback.JourneyPlaybackFragment)
    abstract fun injectF()
    // Reached through inject(SpecialGiftSubscriptionFragment). The fragment's type name differs
    // from the SpecialGift injector's name, so a search by injector name alone would miss this
    // target.
    abstract fun injectSpecialGiftSubscriptionFragment(fragment: com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftSubscriptionFragment)
    // Reached through inject(BreathingPracticeFragment), the third breathing overload.
    abstract fun injectBreathingPracticeFragment(fragment: com.jalvivo.bettermeditation.breathing.screen.practice.BreathingPracticeFragment)
    abstract fun injectConfirmDeleteWebDialogFragment(dialog: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteWebDialogFragment)
    abstract fun injectR()
    abstract fun injectU()
    // The forwarding override names its parameter moodNotesBottomSheetFragment instead of
    // fragment. Kotlin matches overrides by type, so this changes nothing about which method is
    // called.
    abstract fun injectMoodNotesBottomSheetFragment(fragment: com.jalvivo.bettermeditation.moodtracker.screen.notesdialog.MoodNotesBottomSheetFragment)
    abstract fun injectM()
    abstract fun injectLannoRixDebugPanelFragment(fragment: com.jalvivo.bettermeditation.lannorix.debug.LannoRixDebugPanelFragment)
    abstract fun injectE()
    // Reached through injectConfirmLogOut, the last of the personal-data confirm forwards.
    abstract fun injectConfirmLogOutDialog(dialog: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogOutDialog)
    abstract fun injectConfirmLogInDialog(dialog: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogInDialog)
    abstract fun injectContactUsDialogFragment(dialog: com.jalvivo.bettermeditation.profile.screen.feedback.contactus.ContactUsDialogFragment)
    abstract fun injectBreathingSessionsFragment(fragment: com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionsFragment)
    abstract fun injectLeaveFeedbackDialogFragment(dialog: com.jalvivo.bettermeditation.profile.screen.feedback.feedback.LeaveFeedbackDialogFragment)
    abstract fun injectL()
    abstract fun injectH()
//out     abstract fun injectReminderDialogFragment(dialog: com.jalvivo.bettermeditation.reminder.screen.ReminderDialogFragment)
    abstract fun injectOnboardingWelcomeFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment)
    // Reached through inject(OnboardingSubscriptionFragment), one of four onboarding overloads.
    abstract fun injectOnboardingSubscriptionFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.OnboardingSubscriptionFragment)
    abstract fun injectI0()
    abstract fun injectMomentPlaybackFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.moments.playback.MomentPlaybackFragment)
    abstract fun injectCalculatingFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.calculating.CalculatingFragment)
    // Reached through the first override, inject(DemoBreathFragment).
    abstract fun injectDemoBreathFragment(fragment: com.jalvivo.bettermeditation.breathing.screen.demobreath.DemoBreathFragment)
    abstract fun injectCacheDebugPanelFragment(fragment: com.jalvivo.bettermeditation.cache.debug.CacheDebugPanelFragment)
    abstract fun injectJourneyPreviewFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewFragment)
    // The parameter is named dialog here but fragment in the forwarding override. Both are
    // ConfirmExitBreathingDialog, so the names do not affect dispatch.
    abstract fun injectConfirmExitBreathingDialog(dialog: com.jalvivo.bettermeditation.breathing.screen.practice.dialog.ConfirmExitBreathingDialog)
    abstract fun injectSubscriptionExpiredFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredFragment)
    // Reached through inject(PoliciesFragment), which PoliciesComponent declares among the
    // supertypes.
    abstract fun injectPoliciesFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.policies.PoliciesFragment)
    abstract fun injectSoundsListFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.sounds.SoundsListFragment)
    abstract fun injectMomentPreviewFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.moments.preview.MomentPreviewFragment)
    // Reached through injectManagePersonalData, which belongs to the PersonalData injector group.
    abstract fun injectManagePersonalDataFragment(fragment: com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataFragment)
    abstract fun injectY2()
    // The last abstract target, reached through inject(SubscriptionPushingFragment).
    abstract fun injectSubscriptionPushingFragment(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.SubscriptionPushingFragment)

    // Each inject(X) below overrides the interface method whose parameter type is exactly X. Two
    // overloads with the same parameter type would clash at compile time, so each fragment type
    // may appear at most once. For example, a DemoBreathFragment passed here goes straight to
    // injectDemoBreathFragment with the same reference.
    override fun inject(fragment: com.jalvivo.bettermeditation.breathing.screen.demobreath.DemoBreathFragment) = injectDemoBreathFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionsFragment) = injectBreathingSessionsFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.breathing.screen.practice.BreathingPracticeFragment) = injectBreathingPracticeFragment(fragment)
    // The dialog arrives under the parameter name fragment. Dispatch depends only on the
    // ConfirmExitBreathingDialog type.
    override fun inject(fragment: com.jalvivo.bettermeditation.breathing.screen.practice.dialog.ConfirmExitBreathingDialog) = injectConfirmExitBreathingDialog(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.cache.debug.CacheDebugPanelFragment) = injectCacheDebugPanelFragment(fragment)
    // The discovery screen's overload forwards to injectDiscoveryFragment with no extra step.
    override fun inject(fragment: com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryFragment) = injectDiscoveryFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.lannorix.debug.LannoRixDebugPanelFragment) = injectLannoRixDebugPanelFragment(fragment)
    // The fragment type here is SpecialGiftSubscriptionFragment, so the SpecialGift injector's
    // method is matched by that type.
    override fun inject(fragment: com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftSubscriptionFragment) = injectSpecialGiftSubscriptionFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.congratulations.CongratsFragment) = injectCongratsFragment(fragment)
    // The interface names this method injectJourneyPlayback. Renaming it here breaks the override,
    // and renaming the abstract target breaks the forward, so both names must track their
    // declarations.
    override fun injectJourneyPlayback(fragment: com.jalvivo.bettermeditation.presentation.screens.journeys.playback.JourneyPlaybackFragment) = injectJourneyPlaybackFragment(fragment)
    override fun injectJourneyPreview(fragment: com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewFragment) = injectJourneyPreviewFragment(fragment)
    // Like the journey pair above, moment playback uses a named interface method. Moment preview,
    // on the next line, uses a plain inject overload.
    override fun injectMomentPlayback(fragment: com.jalvivo.bettermeditation.presentation.screens.moments.playback.MomentPlaybackFragment) = injectMomentPlaybackFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.moments.preview.MomentPreviewFragment) = injectMomentPreviewFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.calculating.CalculatingFragment) = injectCalculatingFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.goals.OnboardingItemsFragment) = injectOnboardingItemsFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.OnboardingSubscriptionFragment) = injectOnboardingSubscriptionFragment(fragment)
    // Onboarding subscription pushing forwards its fragment unchanged to
    // injectSubscriptionPushingFragment.
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.SubscriptionPushingFragment) = injectSubscriptionPushingFragment(fragment)
    // Upsell's interface is listed as UpsellSubscriptionComponent, yet it is still served by an
    // inject overload that takes the upsell fragment type.
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.OnboardingUpsellSubscriptionFragment) = injectOnboardingUpsellSubscriptionFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.sounds.SoundsListFragment) = injectSoundsListFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionFragment) = injectSubscriptionFragment(fragment)
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredFragment) = injectSubscriptionExpiredFragment(fragment)
    // The contact-us dialog uses a plain inject overload. The leave-feedback dialog on the next
    // line uses a named method.
    override fun inject(fragment: com.jalvivo.bettermeditation.profile.screen.feedback.contactus.ContactUsDialogFragment) = injectContactUsDialogFragment(fragment)
    // The interface method name ends in Dialog and the abstract target ends in DialogFragment.
    // Both take the same LeaveFeedbackDialogFragment.
    override fun injectLeaveFeedbackDialog(fragment: com.jalvivo.bettermeditation.profile.screen.feedback.feedback.LeaveFeedbackDialogFragment) = injectLeaveFeedbackDialogFragment(fragment)
    // The six personal-data overrides from here on each use a distinct interface method name. Each
    // forwards to the abstract method with Fragment or Dialog appended.
    override fun injectManagePersonalData(fragment: com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataFragment) = injectManagePersonalDataFragment(fragment)
    override fun injectActiveSubscription(fragment: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ActiveSubscriptionDialogFragment) = injectActiveSubscriptionDialogFragment(fragment)
    // Delete confirmation for the app account forwards to injectConfirmDeleteDialogFragment. The
    // web variant on the next line has its own type and target.
    override fun injectConfirmDelete(fragment: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteDialogFragment) = injectConfirmDeleteDialogFragment(fragment)
    override fun injectConfirmDeleteWeb(fragment: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteWebDialogFragment) = injectConfirmDeleteWebDialogFragment(fragment)
    override fun injectConfirmLogIn(fragment: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogInDialog) = injectConfirmLogInDialog(fragment)
    // Log-out confirmation forwards unchanged to injectConfirmLogOutDialog.
    override fun injectConfirmLogOut(fragment: com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogOutDialog) = injectConfirmLogOutDialog(fragment)
    // The policies screen closes the typed forwards that take a fragment argument. The group below
    // it mostly takes none.
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.policies.PoliciesFragment) = injectPoliciesFragment(fragment)

    // inject() serves each injector that names it (courses, singles, the gift banner, the mood-tracker
    // debug panel, the playback timer). These fragments take only their view models, from the view-model component (ViewModelFactoryImpl),
    // so their injectors are the short inject methods that assign nothing.
    override fun injectAffirmationFragment() = injectV()
    // Kotlin merges identical inherited signatures into one member, so this single override
    // satisfies every supertype that declares a parameterless inject(). Its expression body takes
    // its return type from injectW.
    override fun inject() = injectW()
    // Parameterless, like its target injectY, so the privacy-choices fragment instance never
    // reaches the abstract method.
    override fun injectPrivacyChoicesFragment() = injectY()
    // Parameterless forward to injectA0 for the breath debug panel's injector.
    override fun injectBreathDebugPanelFragment() = injectA0()
    // WelcomeFragmentComponent is satisfied by this typed overload, which passes the welcome
    // fragment on to injectOnboardingWelcomeFragment.
    override fun inject(fragment: com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment) = injectOnboardingWelcomeFragment(fragment)
    // Satisfies the course preview's injector interface by forwarding the typed fragment.
    override fun inject(fragment: com.jalvivo.bettermeditation.lannorix.screens.preview.LannoRixCoursePreviewFragment) = injectLannoRixCoursePreviewFragment(fragment)
    // Satisfies MoodTrackerComponent by forwarding to injectMoodTrackerFragment.
    override fun inject(fragment: com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerFragment) = injectMoodTrackerFragment(fragment)
    // Satisfies MoodNotesDialogComponent. The bottom-sheet fragment is forwarded as is to its
    // abstract target.
    override fun inject(moodNotesBottomSheetFragment: com.jalvivo.bettermeditation.moodtracker.screen.notesdialog.MoodNotesBottomSheetFragment) = injectMoodNotesBottomSheetFragment(moodNotesBottomSheetFragment)
}
