/*
 * Holds the whole app state as one immutable tree built from per-feature sub-states. Every
 * property has a default, so ApplicationState() with no arguments gives a complete starting state.
 * A change to one feature is made by copy() replacing just that property, while the other
 * properties keep the same references.
 */
package com.jalvivo.bettermeditation.redux.core.state

/**
 * The offer slice is stored under the name promocodeState. It starts from OfferState.Loading
 * rather than from a constructor call like the other slices.
 */
data class ApplicationState(
    val navigationState: NavigationState = NavigationState(),
    val playerState: PlayerState = PlayerState(),
    val sleepState: SleepState = SleepState(),
    val soundState: SoundState = SoundState(),
    val todayState: TodayState = TodayState(),
    val emailAuthState: EmailAuthState = EmailAuthState(),
    val onboardingState: OnboardingState = OnboardingState(),
    val purchaseState: PurchaseState = PurchaseState(),
    val configState: ConfigState = ConfigState(),
    val breathingState: BreathingState = BreathingState(),
    val discoveryState: DiscoveryState = DiscoveryState(),
    val userState: UserState = UserState(),
    val shortcutState: ShortcutState = ShortcutState(),
    val flowTopicState: FlowTopicState = FlowTopicState(),
    val syvoTiaState: SyvoTiaState = SyvoTiaState(),
    val rainbowZenState: RainbowZenState = RainbowZenState(),
    val affirmationState: AffirmationState = AffirmationState(),
    val moodTrackerState: MoodTrackerState = MoodTrackerState(),
    val reminderState: ReminderState = ReminderState(),
    val cacheState: ApplicationCacheState = ApplicationCacheState(),
    val connectivityState: ConnectivityState = ConnectivityState(),
    val promocodeState: OfferState = OfferState.Loading,
    val trackingConsentState: TrackingConsentState = TrackingConsentState(),
    val personalDataState: PersonalDataState = PersonalDataState(),
    val trackingAnalyticsInitState: TrackingAnalyticsInitState = TrackingAnalyticsInitState(),
)
