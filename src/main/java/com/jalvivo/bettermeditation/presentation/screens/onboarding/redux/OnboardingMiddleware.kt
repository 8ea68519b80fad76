/*
 * Turns onboarding, deep-link, user-status and remote-config actions into navigation, analytics
 * events, background work and follow-up actions. Each effect takes the shared action stream and a
 * state supplier, filters one action type, and calls state() only when an action arrives, so it
 * reads the state at that moment. Next and skip taps first track an event for the current screen,
 * then share effectForScreen, which picks the navigation and any follow-up actions. Finishing the
 * calculating screen without skipping emits the close action that saveUserProperties turns into a
 * user update.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.redux

import app.user.model.Account
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.jalvivo.bettermeditation.appcore.utils.rx.returnNoAction
import com.jalvivo.bettermeditation.domain.core.interactor.base.runAndForget
import com.jalvivo.bettermeditation.domain.user.interactor.user.UpdateUserUseCase
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.interactor.mixer.PreloadMixerItemsUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.CloseButtonConfigUseCase as GetSaleScreenConfigUseCase
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.LocalPushDiscountReminderWorker
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.ContextHolder as LocalPushDiscountWorker
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingAnalytics
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingRouter
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import app.analytics.onboarding.OnbMeditationExperienceNextTapEvent
import app.analytics.onboarding.PolicyNextTapEvent
import app.analytics.onboarding.SignInWithEmailContinueTapEvent
import io.reactivex.Observable
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.EmailAuthAction
import app.redux.action.OnboardingAction
import app.redux.action.PurchaseEvent
import app.redux.action.RemoteConfigState as RemoteConfigAction
import app.redux.action.UserStatusAction
import logging.AppLogger
import action.Middleware
import preferences.Preferences
import app.request.SaveUserRequest
import java.util.concurrent.TimeUnit

/**
 * The coordinator and localPushDiscountWorker are also reached from effectForScreen through its
 * middleware parameter, which both callers fill with this instance.
 */
class OnboardingMiddleware(
	private val coordinator: OnboardingRouter,
	private val onboardingAnalytics: OnboardingAnalytics,
	private val localPushDiscountWorker: LocalPushDiscountWorker,
	private val preloadMixerItemsUseCase: PreloadMixerItemsUseCase,
	private val updateUserUseCase: UpdateUserUseCase,
	private val getSaleScreenConfigUseCase: GetSaleScreenConfigUseCase,
	private val preferences: Preferences
) : Middleware {

	/**
	 * Lists every handler declared in this class except effectForScreen, which is a helper called
	 * only by nextClicked and skipClicked.
	 */
	override val effects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> =
		listOf(
			::backPressed,
			::screenOpened,
			::nextClicked,
			::billingTermsClicked,
			::termsClicked,
			::privacyPolicyClicked,
			::skipClicked,
			::signInClicked,
			::saveUserProperties,
			::termsAccepted,
			::onRemoteConfigFetched,
			::deepLinkSideEffect
		)

	private fun screenOpened(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<PurchaseEvent.PurchaseScreenOpened> =
		actions
			.ofType(OnboardingAction.ScreenOpened::class.java)
			.switchMap {
				val purchaseState = state().purchaseState
				// Only the three subscription screens map to a source, and any other screen gives
				// null, so nothing is emitted.
				val source = when (it.screen) {
					OnboardingScreen.SubscriptionScreen -> SubscriptionSource.ONBOARDING
					OnboardingScreen.UpsellSubscriptionsScreen ->
						if (purchaseState.selectedSku == purchaseState.onboardingContainer.pushingSkuItem) {
							SubscriptionSource.ONBOARDING_GIFT_UPSELL
						} else {
							SubscriptionSource.ONBOARDING_UPSELL
						}
					OnboardingScreen.SubscriptionPushingScreen -> SubscriptionSource.SUBSCRIPTION_PUSHING
					else -> null
				}

				// True only for the plain upsell source with an available offer; for example, the
				// gift upsell with OfferAvailable still yields false.
				val isUpsellWithOffer = source == SubscriptionSource.ONBOARDING_UPSELL && state().promocodeState is OfferState.OfferAvailable
				source?.let { Observable.just(PurchaseEvent.PurchaseScreenOpened(it, isUpsellWithOffer)) }
					?: Observable.empty<PurchaseEvent.PurchaseScreenOpened>()
			}

	private fun nextClicked(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<Action> =
		actions
			.ofType(OnboardingAction.OnboardingDoneAction::class.java)
			.flatMap {
				val onboardingState = state().onboardingState
				val userParams = onboardingState.userParams
				// Each listed screen reports its own selection with skipped set to false; other
				// screens track nothing.
				when (onboardingState.currentScreen) {
					OnboardingScreen.WelcomeScreen -> onboardingAnalytics.analytics.track(PolicyNextTapEvent("continue"))
					OnboardingScreen.GoalsScreen -> onboardingAnalytics.trackMainGoalNextTap(userParams.goals, false)
					OnboardingScreen.ExperienceScreen -> onboardingAnalytics.trackSecondGoalNextTap(userParams.achieve, false)
					OnboardingScreen.ContentScreen -> {
						// A missing experience is still tracked, with an empty name instead of the
						// analytics name.
						val experience = userParams.experience?.analyticsName ?: ""
						onboardingAnalytics.analytics.track(OnbMeditationExperienceNextTapEvent(experience))
					}
					OnboardingScreen.AchieveScreen -> onboardingAnalytics.trackContentNextTap(userParams.content, false)
					else -> Unit
				}
				// Navigation follows the screen stored in state when Next was tapped; the done
				// action itself carries no screen.
				effectForScreen(this, onboardingState.currentScreen, false)
			}

	private fun skipClicked(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<Action> =
		actions
			.ofType(OnboardingAction.OnboardingSkipAction::class.java)
			.flatMap {
				val onboardingState = state().onboardingState
				val userParams = onboardingState.userParams
				// Mirrors nextClicked with skipped set to true; the content screen sends the
				// literal "skip" instead of the chosen experience.
				when (onboardingState.currentScreen) {
					OnboardingScreen.WelcomeScreen -> onboardingAnalytics.analytics.track(PolicyNextTapEvent("skip"))
					OnboardingScreen.GoalsScreen -> onboardingAnalytics.trackMainGoalNextTap(userParams.goals, true)
					OnboardingScreen.ExperienceScreen -> onboardingAnalytics.trackSecondGoalNextTap(userParams.achieve, true)
					OnboardingScreen.ContentScreen -> onboardingAnalytics.analytics.track(OnbMeditationExperienceNextTapEvent("skip"))
					OnboardingScreen.AchieveScreen -> onboardingAnalytics.trackContentNextTap(userParams.content, true)
					else -> Unit
				}
				// Passing true here makes the calculating screen emit nothing, so a skip there
				// never reaches saveUserProperties.
				effectForScreen(this, onboardingState.currentScreen, true)
			}

	/**
	 * OnboardingStartAction is what opens the privacy policy; the navigation runs in doOnNext
	 * before returnNoAction handles the item.
	 */
	private fun privacyPolicyClicked(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<OnboardingAction.OnboardingStartAction> =
		actions
			.ofType(OnboardingAction.OnboardingStartAction::class.java)
			.doOnNext { coordinator.openPrivacyPolicy() }
			.returnNoAction()

	/**
	 * OnboardingContinueAction is what opens the terms screen.
	 */
	private fun termsClicked(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<OnboardingAction.OnboardingContinueAction> =
		actions
			.ofType(OnboardingAction.OnboardingContinueAction::class.java)
			.doOnNext { coordinator.openTerms() }
			.returnNoAction()

	private fun termsAccepted(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<UserStatusAction.UpdateAgreementState> =
		actions
			.ofType(UserStatusAction.UpdateAgreementState::class.java)
			.doOnNext {
				// Mixer items are preloaded only when the new state is Accepted; any other
				// agreement state does no work.
				if (it.state == AgreementState.Accepted) {
					preloadMixerItemsUseCase.runAndForget()
				}
			}
			.returnNoAction()

	/**
	 * OnboardingNextAction is what opens the billing terms.
	 */
	private fun billingTermsClicked(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<OnboardingAction.OnboardingNextAction> =
		actions
			.ofType(OnboardingAction.OnboardingNextAction::class.java)
			.doOnNext { coordinator.openBillingTerms() }
			.returnNoAction()

	private fun backPressed(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<OnboardingAction.OnboardingBackAction> =
		actions
			.ofType(OnboardingAction.OnboardingBackAction::class.java)
			.doOnNext { coordinator.navigateBack() }
			.returnNoAction()

	private fun signInClicked(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<UserStatusAction.AgreementRetry> =
		actions
			.ofType(OnboardingAction.OnAuthClicked::class.java)
			.flatMap {
				// isRegistered picks the event name: "signin" for a registered user, "signup"
				// otherwise.
				onboardingAnalytics.analytics.track(
					SignInWithEmailContinueTapEvent(if (it.isRegistered) "signin" else "signup")
				)
				coordinator.navigateToAuth(it.isRegistered)
				// Each tap tracks, navigates, then emits exactly one AgreementRetry.
				Observable.just(UserStatusAction.AgreementRetry)
			}

	private fun saveUserProperties(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<Action> =
		actions
			.ofType(OnboardingAction.OnboardingCloseAction::class.java)
			.switchMap {
				// Read when the close action arrives, so the selections held at that moment are
				// sent.
				val userParams = state().onboardingState.userParams
				// Only the ids of the selected goals and achievements are sent.
				val goals = userParams.goals.map { it.id }
				val achieve = userParams.achieve.map { it.id }
				// The goal ids fill both goal fields; for example, goals with ids 3 and 7 and an
				// achievement with id 2 give chosenGoalsIds [3, 7], mainGoals [3, 7] and
				// additionalGoal [2].
				val request =
					SaveUserRequest(
						chosenGoalsIds = goals,
						mainGoals = goals,
						additionalGoal = achieve
					)

				// Because of switchMap, a newer close action drops the subscription to an update
				// still in progress, so only the latest update's result is emitted.
				updateUserUseCase
					.executeWithRequest(request)
					.flatMapObservable {
						// The status and purchase actions go out after the update succeeds, in that order.
						Observable.just<Action>(
							UserStatusAction.UpdateUserStatus(UserStatus.Loaded(it, false)),
							PurchaseEvent.PurchaseLoadFinished
						)
					}
			}

	private fun onRemoteConfigFetched(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<Action> =
		actions
			.ofType(RemoteConfigAction.RemoteConfigsLoaded::class.java)
			.switchMap {
				// The sale screen config is read again on every config load, and switchMap
				// discards a pending read when a newer load arrives.
				getSaleScreenConfigUseCase
					.observeOnMainThread()
					.flatMapObservable { config ->
						Observable.just<Action>(OnboardingAction.SaleScreenConfigLoaded(config))
					}
			}

	private fun deepLinkSideEffect(
		actions: Observable<Action>,
		state: () -> ApplicationState
	): Observable<Action> =
		actions
			.ofType(DeepLinkAction.NewDestinationAction::class.java)
			.switchMap {
				// Only a destination with a non-null deeplink restarts onboarding with a retry
				// action.
				if (it.deeplink != null) Observable.just<Action>(OnboardingAction.OnboardingRetryAction)
				else Observable.empty<Action>()
			}

	/**
	 * Returns the follow-up actions for the screen being left and performs any navigation as a
	 * side effect before returning.
	 */
	private fun effectForScreen(
		middleware: OnboardingMiddleware,
		screen: OnboardingScreen,
		isSkipped: Boolean
	): Observable<out Action> =
		when (screen) {
			// The welcome screen opens and then emits two actions in order: a guest login,
			// followed by an agreement retry.
			OnboardingScreen.WelcomeScreen -> {
				middleware.coordinator.openScreen(screen)
				Observable.just<Action>(
					EmailAuthAction.UserLoginAction(Account.GuestAccount),
					UserStatusAction.AgreementRetry
				)
			}
			// Unlike the other branches, this one never calls openScreen.
			OnboardingScreen.CalculatingScreen ->
				if (isSkipped) {
					Observable.empty<Action>()
				} else {
					// Schedules the discount reminder push five minutes from now, replacing a pending one
					val request = OneTimeWorkRequest.Builder(LocalPushDiscountReminderWorker::class.java)
						.setInitialDelay(5L, TimeUnit.MINUTES)
						.build()
					// WorkManager is obtained from the context held by localPushDiscountWorker,
					// and the unique name "DiscountNotification" ties repeat visits to a single
					// work entry.
					WorkManagerImpl.getInstance(middleware.localPushDiscountWorker.context)
						.enqueueUniqueWork("DiscountNotification", ExistingWorkPolicy.REPLACE, request)
					AppLogger.log("Local Push Discount Work enqueued!")
					// Reaching this screen without skipping ends onboarding: OnboardingCloseAction
					// is what saveUserProperties listens for, so the user is saved only on this
					// path, never after a skip.
					Observable.just<Action>(OnboardingAction.OnboardingCloseAction)
				}
			// Behaves the same as the default branch: it opens the screen and emits nothing.
			OnboardingScreen.AchieveScreen -> {
				middleware.coordinator.openScreen(screen)
				Observable.empty<Action>()
			}
			else -> {
				middleware.coordinator.openScreen(screen)
				Observable.empty<Action>()
			}
		}
}
