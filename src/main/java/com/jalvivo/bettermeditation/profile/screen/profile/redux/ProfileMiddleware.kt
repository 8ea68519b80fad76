/*
 * Turns specific PlayerEvent actions into side effects: analytics tracking plus navigation through
 * ProfileNavigator or FeedbackRouter. Each performer filters the shared action stream down to one
 * event type and reacts to it. Most run their effects in doOnNext and hand the stream to
 * switchMapEmpty rather than mapping the event to a new action. Two performers map their event to
 * a follow-up action, and one runs a suspending sequence through rxCompletable. State is read
 * through a supplier at the moment an event arrives. All performers are exposed together through
 * the middlewares list.
 */
package com.jalvivo.bettermeditation.profile.screen.profile.redux

import action.ActionSource
import action.Middleware
import analytics.profile.HelpNextTapCancelEvent
import analytics.profile.LogInTapEvent
import analytics.profile.LogoutPopupTapEvent
import analytics.profile.ManagePersonalDataTapEvent
import analytics.profile.ManageShortcutsTapEvent
import analytics.profile.ProfileCloseTapEvent
import analytics.profile.ProfileElementTapEvent
import analytics.profile.ProfileLogoutTapEvent
import analytics.profile.ProfileScreenViewEvent
import analytics.profile.ProgressLostPopupTapEvent
import app.redux.action.Action
import app.redux.action.PlayerEvent
import app.redux.action.ShortcutAction
import app.redux.action.UserStatusAction
import app.user.model.Account
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetAccountOttUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackRouter
import com.jalvivo.bettermeditation.profile.screen.profile.navigation.ProfileNavigator
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.DialogEffect
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Receives the action stream and a state supplier and returns the actions to dispatch. Because
 * state is a function, each call reads the current application state rather than a snapshot taken
 * when the performer was built.
 */
private typealias MiddlewarePerformer = (Observable<Action>, () -> ApplicationState) -> Observable<out Action>

class ProfileMiddleware(
    private val analytics: ProfileAnalytics,
    private val coordinator: ProfileNavigator,
    private val feedbackCoordinator: FeedbackRouter,
    private val getAccountOTTUseCase: GetAccountOttUseCase,
    private val eventDispatcher: ActionSource
) : Middleware {

    // Only PlayerEvent.OnPlaylistChanged triggers this; each occurrence logs one
    // ProfileScreenViewEvent and dispatches nothing.
    private val onProfileScreenOpened: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnPlaylistChanged::class.java)
            .doOnNext { analytics.tracker.track(ProfileScreenViewEvent) }
            .switchMapEmpty()
    }

    private val onLeaveFeedbackTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnTimerStarted::class.java)
            .doOnNext {
                // The dialog is opened before the tap is tracked, so if the router throws, no
                // ProfileElementTapEvent is logged for that event.
                feedbackCoordinator.openFeedbackDialog(DialogFlowSource.SETTINGS)
                analytics.tracker.track(ProfileElementTapEvent("leave_feedback"))
            }.switchMapEmpty()
    }

    private val onContactUsTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnTrackResumed::class.java)
            .doOnNext {
                // The first argument is passed as false with ContactUsSource.PROFILE as the
                // source.
                feedbackCoordinator.openContactUs(
                    false,
                    ContactUsSource.PROFILE,
                )
                analytics.tracker.track(ProfileElementTapEvent("contact_us"))
            }.switchMapEmpty()
    }

    private val onTermsTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnSettingsChanged::class.java)
            .doOnNext {
                analytics.tracker.track(ProfileElementTapEvent("terms"))
                coordinator.openTerms()
            }.switchMapEmpty()
    }

    private val onPrivacyPolicyTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnStatusChanged::class.java)
            .doOnNext {
                analytics.tracker.track(ProfileElementTapEvent("privacy_policy"))
                coordinator.openPrivacyPolicy()
            }.switchMapEmpty()
    }

    private val onBillingTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnLoadingStarted::class.java)
            .doOnNext {
                analytics.tracker.track(ProfileElementTapEvent("billing_terms"))
                coordinator.openBillingScreen()
            }.switchMapEmpty()
    }
    // The state supplier is not read here; only navigation happens, with no analytics event.
    private val onThirdPartyLicenseNotice: MiddlewarePerformer = { actions, state ->
        actions.ofType(PlayerEvent.OnErrorOccurred::class.java)
            .doOnNext {
                coordinator.openThirdParty()
            }.switchMapEmpty()
    }

    // flatMapCompletable runs one coroutine per OnTrackStarted and merges their completion, so
    // overlapping events each open the cancellation flow.
    private val onCancelSubscriptionTap: MiddlewarePerformer = { actions, state ->
        actions.ofType(PlayerEvent.OnTrackStarted::class.java)
            .flatMapCompletable {
                // rxCompletable runs the block as a suspending coroutine; an exception thrown
                // inside it becomes an error of the Completable.
                rxCompletable {
                    analytics.tracker.track(HelpNextTapCancelEvent)
                    // DialogEffect.Open and DialogEffect.Close bracket the token request and
                    // navigation; Close is emitted only after openCancelSubscription returns.
                    eventDispatcher.emit(DialogEffect.Open)
                    // A failed token request still opens the cancellation screen, without a token
                    val accountOtt = runCatching { getAccountOTTUseCase.get() }.getOrNull()
                    // The product id is taken only from a Subscribed state with a first purchase
                    // that has details; for any other state, or a null at any step, it falls back
                    // to an empty string.
                    val product = state().purchaseState.getPurchaseFromStatus().let { state ->
                        (state as? SubscriptionState.Subscribed)?.getFirstPurchase()?.getDetails()?.productId ?: ""
                    }
                    // accountOtt may be null here when the token request failed.
                    coordinator.openCancelSubscription(accountOtt, product)
                    eventDispatcher.emit(DialogEffect.Close)
                }
            }.andThenEmptyObservable()
    }

    private val onCloseTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnTrackFinished::class.java)
            .doOnNext {
                analytics.tracker.track(ProfileCloseTapEvent)
                coordinator.goBack()
            }.switchMapEmpty()
    }

    private val onManageDataTap: MiddlewarePerformer = { actions, state ->
        actions.ofType(PlayerEvent.OnMixerReset::class.java)
            .doOnNext {
                analytics.tracker.track(ManagePersonalDataTapEvent)
                // A null user or a null account yields false, so only an explicit
                // Account.GuestAccount is treated as a guest.
                val currentUserIsGuest = state().userState.user?.account is Account.GuestAccount
                coordinator.openManagePersonalData(currentUserIsGuest)
            }.switchMapEmpty()
    }

    private val onLogInTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnTimerStopped::class.java)
            .doOnNext {
                analytics.tracker.track(LogInTapEvent)
                coordinator.openConfirmLogInDialog()
            }.switchMapEmpty()
    }

    private val openLogInScreen: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnVolumeChanged::class.java)
            .doOnNext {
                analytics.tracker.track(ProgressLostPopupTapEvent("continue"))
                // The ProgressLostPopupTapEvent is recorded with "continue" before the log-in
                // screen opens.
                coordinator.openLogIn()
            }.switchMapEmpty()
    }

    private val onCancelLoginDataDialog: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnLoadingFailed::class.java)
            .doOnNext {
                // Only tracks the "cancel" choice; no navigation follows.
                analytics.tracker.track(ProgressLostPopupTapEvent("cancel"))
            }.switchMapEmpty()
    }

    private val onLogOutTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnTimerExpired::class.java)
            .doOnNext {
                analytics.tracker.track(ProfileLogoutTapEvent)
                coordinator.openLogOut()
            }.switchMapEmpty()
    }

    private val onConfirmLogOutTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnTrackPaused::class.java)
            .switchMap {
                // Tracking happens inside the mapping, before the follow-up action is emitted.
                analytics.tracker.track(LogoutPopupTapEvent("logout"))
                Observable.just(UserStatusAction.AgreementAccept)
            }
    }

    private val onCancelLogOutDialog: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnLoadingFinished::class.java)
            .doOnNext {
                // Tracks the "cancel" choice only; no navigation follows.
                analytics.tracker.track(LogoutPopupTapEvent("cancel"))
            }.switchMapEmpty()
    }

    private val onManageShortcutsTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnMixerUpdated::class.java)
            .switchMap {
                analytics.tracker.track(ManageShortcutsTapEvent)
                // Emits ShortcutAction.ShortcutUnknown as the follow-up action after logging
                // ManageShortcutsTapEvent.
                Observable.just(ShortcutAction.ShortcutUnknown)
            }
    }

    private val onPrivacyChoicesTap: MiddlewarePerformer = { actions, _ ->
        actions.ofType(PlayerEvent.OnProgressChanged::class.java)
            .doOnNext {
                // Navigates without logging an analytics event.
                coordinator.openPrivacyChoices()
            }.switchMapEmpty()
    }

    // Each entry receives the same action stream, so one event type handled by two entries would
    // trigger both. The list order here differs from the declaration order above.
    override val middlewares: List<MiddlewarePerformer> = listOf(
        onProfileScreenOpened,
        onLeaveFeedbackTap,
        onContactUsTap,
        onTermsTap,
        onPrivacyPolicyTap,
        onBillingTap,
        onCancelSubscriptionTap,
        onCloseTap,
        onManageDataTap,
        onLogInTap,
        openLogInScreen,
        onCancelLoginDataDialog,
        onLogOutTap,
        onConfirmLogOutTap,
        onCancelLogOutDialog,
        onThirdPartyLicenseNotice,
        onManageShortcutsTap,
        onPrivacyChoicesTap,
    )
}
