/*
 * Turns email sign-in, sign-up and password-recovery actions into analytics events, navigation,
 * network requests and follow-up actions for a redux store. Each effect in the list receives the
 * whole action stream and a getter for the current ApplicationState, then filters out one action
 * type. Most effects track an event chosen by the current screen and by whether the flow started
 * from the profile or from onboarding, and some then navigate through AuthNavigator. The submit
 * effect reads the state once, emits EmailAuthBack, runs the request for the current screen and
 * maps success to user-status actions. Failures go to processError, which tracks them, may show a
 * snackbar and emits EmailAuthForgot.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import app.redux.action.Action
import app.redux.action.AnalyticsEvent as AnalyticsOptInEvents
import app.redux.action.DeepLinkAction
import app.redux.action.EmailAuthAction
import app.redux.action.PurchaseEvent
import app.redux.action.UpdatePropertiesStatus
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.domain.user.interactor.user.FetchUserUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.RefreshUserUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.SaveUserSettingsUseCase
import com.jalvivo.bettermeditation.domain.user.model.business.BusinessUserStatus
import com.jalvivo.bettermeditation.interactor.purchases.SyncSubscriptionUseCase
import com.jalvivo.bettermeditation.presentation.screens.emailauth.AuthNavigator
import com.jalvivo.bettermeditation.presentation.screens.emailauth.EmailAuthAnalytics
import com.jalvivo.bettermeditation.redux.core.model.emailauth.error.AuthErrorType
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.PropertiesState as BusinessUserPropertiesStatus
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import com.jalvivo.bettermeditation.repository.cleardata.ClearAllDataUseCase
import com.jalvivo.bettermeditation.user.redux.BusinessUserAnalytics
import effect.MessageEffect
import errors.ErrorMapper as EmailAuthStatusErrorMapper
import events.AnalyticsEvent
import io.reactivex.Observable
import logging.AppLogger
import ui.message.UiMessage
import app.analytics.onboarding.AutofillLoadFailEvent as OnboardingAutofillLoadFailEvent
import app.analytics.onboarding.AutofillLoadSuccessEvent as OnboardingAutofillLoadSuccessEvent
import app.analytics.onboarding.AutofillUsedEvent as OnboardingAutofillUsedEvent
import app.analytics.onboarding.LogInTapEvent as OnboardingLogInTapEvent
import app.analytics.onboarding.LogInWithEmailScreenViewEvent as OnboardingLogInWithEmailScreenViewEvent
import app.analytics.onboarding.SignInTapEvent as OnboardingSignInTapEvent
import app.analytics.onboarding.SignInWithEmailFailEvent as OnboardingSignInWithEmailFailEvent
import app.analytics.onboarding.SignInWithEmailSuccessEvent as OnboardingSignInWithEmailSuccessEvent
import app.analytics.onboarding.SignInWithEmailTapEvent as OnboardingSignInWithEmailTapEvent
import app.analytics.onboarding.SignUpTapEvent as OnboardingSignUpTapEvent
import app.analytics.onboarding.SignUpWithEmailScreenViewEvent as OnboardingSignUpWithEmailScreenViewEvent
import app.analytics.onboarding.PasswordRecoveryNextTapEvent as OnboardingPasswordRecoveryNextTapEvent
import app.analytics.onboarding.PasswordRecoveryScreenViewEvent as OnboardingPasswordRecoveryScreenViewEvent
import app.analytics.onboarding.PasswordRecoverySentFailEvent as OnboardingPasswordRecoverySentFailEvent
import app.analytics.onboarding.ResendPasswordEvent as OnboardingResendPasswordEvent
import app.analytics.onboarding.ResetPasswordTapEvent as OnboardingResetPasswordTapEvent
import analytics.profile.AutofillLoadFailEvent as ProfileAutofillLoadFailEvent
import analytics.profile.AutofillLoadSuccessEvent as ProfileAutofillLoadSuccessEvent
import analytics.profile.AutofillUsedEvent as ProfileAutofillUsedEvent
import analytics.profile.LogInTapEvent as ProfileLogInTapEvent
import analytics.profile.LogInWithEmailScreenViewEvent as ProfileLogInWithEmailScreenViewEvent
import analytics.profile.SignInTapEvent as ProfileSignInTapEvent
import analytics.profile.SignInWithEmailFailEvent as ProfileSignInWithEmailFailEvent
import analytics.profile.SignInWithEmailSuccessEvent as ProfileSignInWithEmailSuccessEvent
import analytics.profile.SignInWithEmailTapEvent as ProfileSignInWithEmailTapEvent
import analytics.profile.SignUpTapEvent as ProfileSignUpTapEvent
import analytics.profile.SignUpWithEmailScreenViewEvent as ProfileSignUpWithEmailScreenViewEvent
import analytics.profile.PasswordRecoveryNextTapEvent as ProfilePasswordRecoveryNextTapEvent
import analytics.profile.PasswordRecoveryScreenViewEvent as ProfilePasswordRecoveryScreenViewEvent
import analytics.profile.PasswordRecoverySentFailEvent as ProfilePasswordRecoverySentFailEvent
import analytics.profile.ResendPasswordEvent as ProfileResendPasswordEvent
import analytics.profile.ResetPasswordTapEvent as ProfileResetPasswordTapEvent
import action.ActionSource
import action.LoadResult
import action.Middleware
import app.request.EmailAuthRequest
import app.request.RecoverPasswordRequest
import retrofit2.HttpException
import app.user.model.Account
import java.net.UnknownHostException

/**
 * Navigation goes through coordinator, and snackbars and info messages are pushed as effects
 * through eventDispatcher rather than returned as actions. Analytics events are sent through the
 * tracker held inside analytics, which processError also uses.
 */
class EmailAuthMiddleware(
    private val coordinator: AuthNavigator,
    private val analytics: EmailAuthAnalytics,
    private val errorTypeMapper: errors.ErrorMapper,
    private val emailLoginUseCase: RefreshUserUseCase,
    private val syncPurchaseUseCase: SyncSubscriptionUseCase,
    private val clearContentDataUseCase: ClearAllDataUseCase,
    private val recoverPasswordUseCase: SaveUserSettingsUseCase,
    private val emailRegistrationUseCase: FetchUserUseCase,
    private val eventDispatcher: ActionSource,
    private val emailAuthStatusErrorMapper: EmailAuthStatusErrorMapper,
    private val userAnalytics: BusinessUserAnalytics,
) : Middleware {

    /**
     * Each function is given the action stream and a state getter. Calling the getter inside an
     * operator reads the state at the moment that action is handled, not when the effect is built.
     * Effects that exist only for side effects still return an Observable<out Action>, so they fit
     * the same list type.
     */
    override val effects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> =
        listOf(
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions.ofType(EmailAuthAction.ScreenOpenedAction::class.java)
                    .doOnNext { action ->
                        val source = action.authSource ?: state().emailAuthState.authSource

                        // The action's own authSource wins, and when it is null the source already
                        // stored in emailAuthState is used. Screens other than the three listed,
                        // such as RECOVER_EMAIL_SENT, fall into the empty else branch and track
                        // nothing when opened.
                        when (action.currentScreen) {
                            EmailAuthScreen.LOGIN -> {
                                // For example, opening the login screen from onboarding builds a
                                // new OnboardingLogInWithEmailScreenViewEvent instance, while
                                // opening it from the profile tracks
                                // ProfileLogInWithEmailScreenViewEvent as an object.
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfileLogInWithEmailScreenViewEvent
                                    EmailAuthSource.ONBOARDING -> OnboardingLogInWithEmailScreenViewEvent()
                                }
                                analytics.analytics.track(event)
                            }

                            EmailAuthScreen.REGISTRATION -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfileSignUpWithEmailScreenViewEvent
                                    EmailAuthSource.ONBOARDING -> OnboardingSignUpWithEmailScreenViewEvent
                                }
                                analytics.analytics.track(event)
                            }

                            EmailAuthScreen.RECOVER_PASSWORD -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfilePasswordRecoveryScreenViewEvent
                                    EmailAuthSource.ONBOARDING -> OnboardingPasswordRecoveryScreenViewEvent
                                }
                                analytics.analytics.track(event)
                            }

                            else -> {}
                        }
                    }
                    .switchMapEmpty()
            },
            { actions: Observable<Action>, _: () -> ApplicationState ->
                actions.ofType(EmailAuthAction.EmailAuthDismiss::class.java)
                    .doOnNext { coordinator.navigateBack() }
                    .switchMapEmpty()
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions.ofType(EmailAuthAction.EmailAuthSubmit::class.java)
                    .switchMap {
                        // State is read once when the submit arrives, and this snapshot feeds the
                        // tap event, the request and processError. So whatever the reducer does
                        // with the EmailAuthBack emitted below cannot change which screen, source
                        // or credentials this submit works with. Because the effect uses
                        // switchMap, a new submit that arrives while a request is still running
                        // disposes the earlier inner stream, and only the latest submit's result
                        // actions are emitted.
                        val emailAuthState = state().emailAuthState
                        val currentScreen = emailAuthState.currentScreen
                        val source = emailAuthState.authSource
                        val email = emailAuthState.email

                        // The tap event is tracked before any request starts, whatever the
                        // outcome. Login and registration share the SignInWithEmailTapEvent type
                        // per source and differ only in screenName and type. For example, a
                        // registration submitted from onboarding sends screenName
                        // sign_up_with_email with type signup.
                        when (currentScreen) {
                            EmailAuthScreen.LOGIN -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfileSignInWithEmailTapEvent(
                                        screenName = "log_in_with_email",
                                        email = email,
                                        type = "signin"
                                    )

                                    EmailAuthSource.ONBOARDING -> OnboardingSignInWithEmailTapEvent(
                                        screenName = "log_in_with_email",
                                        type = "signin",
                                        email = email
                                    )
                                }
                                analytics.analytics.track(event)
                            }
                            EmailAuthScreen.REGISTRATION -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfileSignInWithEmailTapEvent(
                                        screenName = "sign_up_with_email",
                                        email = email,
                                        type = "signup"
                                    )

                                    EmailAuthSource.ONBOARDING -> OnboardingSignInWithEmailTapEvent(
                                        screenName = "sign_up_with_email",
                                        type = "signup",
                                        email = email
                                    )
                                }
                                analytics.analytics.track(event)
                            }

                            EmailAuthScreen.RECOVER_PASSWORD -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfilePasswordRecoveryNextTapEvent
                                    EmailAuthSource.ONBOARDING -> OnboardingPasswordRecoveryNextTapEvent
                                }
                                analytics.analytics.track(event)
                            }

                            // Submitting on the email-sent screen counts as a resend, because the
                            // request below sends the recovery email again.
                            EmailAuthScreen.RECOVER_EMAIL_SENT -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfileResendPasswordEvent
                                    EmailAuthSource.ONBOARDING -> OnboardingResendPasswordEvent
                                }
                                analytics.analytics.track(event)
                            }
                        }

                        val password = emailAuthState.password
                        // This when is the value returned to switchMap, so each screen branch must
                        // yield an Observable<Action>. Every branch puts EmailAuthBack first
                        // through concat, so that action is emitted before the request is
                        // subscribed.
                        when (currentScreen) {
                            // The login request yields a one-shot result that is turned into a
                            // stream by flatMapObservable. An error from the request, the clear
                            // step or the sync is caught by the inner onErrorResumeNext, so the
                            // EmailAuthBack already emitted stays in place and processError's
                            // result follows it.
                            EmailAuthScreen.LOGIN ->
                                Observable.concat<Action>(
                                    Observable.just(EmailAuthAction.EmailAuthBack),
                                    emailLoginUseCase
                                        .executeWithRequest(
                                            EmailAuthRequest(
                                                email = email,
                                                password = password
                                            )
                                        )
                                        .flatMapObservable { user ->
                                            // Local content is cleared and purchases are synced before the user is marked as logged in
                                            val clearAndSync = clearContentDataUseCase.observeOnMainThread()
                                                .andThen(syncPurchaseUseCase.observeOnMainThread())
                                            // The three actions are emitted only after clearing
                                            // and then syncing have completed, in the order
                                            // UpdateUserStatus, PurchaseSkuUnavailable,
                                            // AnalyticsOptIn. If either step fails, none of them
                                            // is emitted and processError runs instead.
                                            io.reactivex.internal.operators.completable.CompletableHide(clearAndSync)
                                                .andThen(
                                                    Observable.just<Action>(
                                                        UserStatusAction.UpdateUserStatus(
                                                            UserStatus.Loaded(
                                                                user = user,
                                                                authSession = true
                                                            )
                                                        ),
                                                        PurchaseEvent.PurchaseSkuUnavailable,
                                                        AnalyticsOptInEvents.AnalyticsOptIn,
                                                    )
                                                )
                                                .doOnComplete {
                                                    // doOnComplete runs after all three actions have
                                                    // been emitted, so navigation happens once the
                                                    // logged-in status has been dispatched.
                                                    // isOnboardingPassed picks between home and
                                                    // onboarding.
                                                    coordinator.navigateToHomeOrOnboarding(user.isOnboardingPassed)
                                                }
                                        }
                                        .onErrorResumeNext { throwable: Throwable ->
                                            processError(emailAuthState, throwable)
                                        }
                                )

                            // Unlike login, registration clears no local data and runs no purchase
                            // sync. Navigation and the account-created info message happen inside
                            // flatMap before the status actions are emitted. Here
                            // onErrorResumeNext wraps the whole concat rather than only the
                            // request.
                            EmailAuthScreen.REGISTRATION ->
                                Observable.concat<Action>(
                                    Observable.just(EmailAuthAction.EmailAuthBack),
                                    emailRegistrationUseCase
                                        .executeWithRequest(
                                            EmailAuthRequest(
                                                email = email,
                                                password = password
                                            )
                                        )
                                        .toObservable()
                                        .flatMap { user ->
                                            AppLogger.log("Post sign up user: $user")
                                            // Navigating at this point means the screen change
                                            // starts before UpdateUserStatus reaches the store,
                                            // which is the reverse of the login order.
                                            coordinator.navigateToHomeOrOnboarding(user.isOnboardingPassed)
                                            // The account-created message goes out as an effect
                                            // through eventDispatcher and is not one of the
                                            // returned actions.
                                            eventDispatcher.emit(
                                                MessageEffect.ShowMessage(
                                                    UiMessage.InfoMessage(R.string.registration_message_account_created)
                                                )
                                            )
                                            // These are the same three actions as after login,
                                            // with authSession set to true, which the properties
                                            // effect below requires before it tracks success.
                                            Observable.just<Action>(
                                                UserStatusAction.UpdateUserStatus(
                                                    UserStatus.Loaded(
                                                        user = user,
                                                        authSession = true
                                                    )
                                                ),
                                                PurchaseEvent.PurchaseSkuUnavailable,
                                                AnalyticsOptInEvents.AnalyticsOptIn,
                                            )
                                        }
                                ).onErrorResumeNext { throwable: Throwable ->
                                    processError(emailAuthState, throwable)
                                }

                            // Both recovery screens run the same request with only the stored
                            // email, so a submit on RECOVER_EMAIL_SENT sends the recovery email
                            // again. The password is not used on either screen.
                            EmailAuthScreen.RECOVER_PASSWORD,
                            EmailAuthScreen.RECOVER_EMAIL_SENT ->
                                Observable.concat<Action>(
                                    Observable.just(EmailAuthAction.EmailAuthBack),
                                    recoverPasswordUseCase
                                        .executeWithRequest(
                                            RecoverPasswordRequest(
                                                email = email
                                            )
                                        )
                                        .andThen(
                                            Observable.fromCallable {
                                                // The snapshot's screen is passed in, so the
                                                // navigator receives the screen from which the send
                                                // started. fromCallable runs the navigation only
                                                // after the request completes, and its single result
                                                // is replaced by one EmailAuthReset.
                                                coordinator.navigateToRecoveryEmailSent(emailAuthState.currentScreen)
                                            }
                                        )
                                        .flatMap { Observable.just(EmailAuthAction.EmailAuthReset) }
                                ).onErrorResumeNext { throwable: Throwable ->
                                    processError(emailAuthState, throwable)
                                }
                        }
                    }
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions.ofType(EmailAuthAction.EmailAuthClear::class.java)
                    .doOnNext {
                        // EmailAuthClear tracks a reset-password tap for the current source and
                        // then opens the forgot-password screen with the email currently in state.
                        val emailAuthState = state().emailAuthState
                        val source = emailAuthState.authSource

                        val event: AnalyticsEvent = when (source) {
                            EmailAuthSource.PROFILE -> ProfileResetPasswordTapEvent()
                            EmailAuthSource.ONBOARDING -> OnboardingResetPasswordTapEvent()
                        }
                        analytics.analytics.track(event)
                        coordinator.navigateToForgotPassword(emailAuthState.email)
                    }
                    .switchMapEmpty()
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions.ofType(EmailAuthAction.EmailAuthComplete::class.java)
                    .doOnNext {
                        // The event depends on the screen being left. LOGIN tracks a sign-up tap,
                        // REGISTRATION tracks a log-in tap, and RECOVER_EMAIL_SENT tracks a
                        // sign-in tap. RECOVER_PASSWORD and any other screen track nothing.
                        val emailAuthState = state().emailAuthState
                        val screen = emailAuthState.currentScreen
                        val source = emailAuthState.authSource
                        val email = emailAuthState.email

                        when (screen) {
                            EmailAuthScreen.LOGIN -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfileSignUpTapEvent()
                                    EmailAuthSource.ONBOARDING -> OnboardingSignUpTapEvent
                                }
                                analytics.analytics.track(event)
                            }

                            EmailAuthScreen.REGISTRATION -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfileLogInTapEvent
                                    EmailAuthSource.ONBOARDING -> OnboardingLogInTapEvent
                                }
                                analytics.analytics.track(event)
                            }

                            EmailAuthScreen.RECOVER_EMAIL_SENT -> {
                                val event: AnalyticsEvent = when (source) {
                                    EmailAuthSource.PROFILE -> ProfileSignInTapEvent
                                    EmailAuthSource.ONBOARDING -> OnboardingSignInTapEvent
                                }
                                analytics.analytics.track(event)
                            }

                            else -> {}
                        }

                        // Navigation runs after tracking for every screen, including the ones the
                        // when above skipped, and receives the screen, source and email from the
                        // same state read.
                        coordinator.navigateToLoginOrRegister(screen, source, email)
                    }
                    .switchMapEmpty()
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions.ofType(EmailAuthAction.EmailAuthRetry::class.java)
                    .doOnNext {
                        // EmailAuthRetry is reported as an autofill load failure for the current
                        // screen, with the screen name produced by
                        // EmailAuthAnalytics.toAnalyticsName. No request or navigation follows.
                        val emailAuthState = state().emailAuthState
                        val currentScreen = emailAuthState.currentScreen
                        val source = emailAuthState.authSource
                        val event: AnalyticsEvent = when (source) {
                            EmailAuthSource.PROFILE ->
                                ProfileAutofillLoadFailEvent(EmailAuthAnalytics.toAnalyticsName(currentScreen))

                            EmailAuthSource.ONBOARDING ->
                                OnboardingAutofillLoadFailEvent(EmailAuthAnalytics.toAnalyticsName(currentScreen))
                        }
                        analytics.analytics.track(event)
                    }
                    .switchMapEmpty()
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions.ofType(EmailAuthAction.EmailAuthStart::class.java)
                    .doOnNext {
                        // EmailAuthStart is reported as an autofill load success, built in the
                        // same way as the failure event above.
                        val emailAuthState = state().emailAuthState
                        val currentScreen = emailAuthState.currentScreen
                        val source = emailAuthState.authSource
                        val event: AnalyticsEvent = when (source) {
                            EmailAuthSource.PROFILE ->
                                ProfileAutofillLoadSuccessEvent(EmailAuthAnalytics.toAnalyticsName(currentScreen))

                            EmailAuthSource.ONBOARDING ->
                                OnboardingAutofillLoadSuccessEvent(EmailAuthAnalytics.toAnalyticsName(currentScreen))
                        }
                        analytics.analytics.track(event)
                    }
                    .switchMapEmpty()
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions.ofType(EmailAuthAction.AutofillUsed::class.java)
                    .doOnNext { action ->
                        val emailAuthState = state().emailAuthState
                        val currentScreen = emailAuthState.currentScreen
                        val source = emailAuthState.authSource
                        // withPassword decides the filled-fields label. For example, false sends
                        // email, and true sends email_and_password.
                        val filledFields = action.withPassword
                        val event: AnalyticsEvent = when (source) {
                            EmailAuthSource.PROFILE ->
                                ProfileAutofillUsedEvent(EmailAuthAnalytics.toAnalyticsName(currentScreen),
                                    if (!filledFields) "email" else "email_and_password")

                            EmailAuthSource.ONBOARDING ->
                                OnboardingAutofillUsedEvent(EmailAuthAnalytics.toAnalyticsName(currentScreen),
                                    if (!filledFields) "email" else "email_and_password")
                        }
                        analytics.analytics.track(event)
                    }
                    .switchMapEmpty()
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions
                    .ofType(UpdatePropertiesStatus::class.java)
                    .flatMap { action ->
                        val user = state().userState.userStatus

                        // Success is tracked only when the properties update carries a LoadResult
                        // and the user was loaded through an authenticated session, which the
                        // login and registration paths set. Any other combination skips straight
                        // to the empty result. flatMap handles each properties update on its own.
                        if (action.status is LoadResult && user is UserStatus.Loaded && user.authSession) {
                            val emailAuthState = state().emailAuthState
                            val screen = emailAuthState.currentScreen
                            val source = emailAuthState.authSource

                            // The status is null unless the update is a PropertiesLoaded. A
                            // different LoadResult subtype therefore counts as having no business
                            // status.
                            val businessStatus =
                                (action.status as? BusinessUserPropertiesStatus.PropertiesLoaded)?.properties?.status

                            // Any non-null business status marks the account as b2b, and a missing
                            // one gives other.
                            val promoGroup = businessStatus?.let {
                                "b2b"
                            } ?: "other"

                            // For example, ACTIVE gives account b2b with result b2b_success, and
                            // EXCEEDED gives b2b with b2b_reached. Another non-null status such as
                            // GENERAL gives b2b with other, and no status gives other with other.
                            val promoVariant = when (businessStatus) {
                                BusinessUserStatus.ACTIVE -> "b2b_success"
                                BusinessUserStatus.EXCEEDED -> "b2b_reached"
                                else -> "other"
                            }

                            // Only the login and registration screens report success, and the
                            // recovery screens track nothing here. Profile login uses screenName
                            // log_in_screen, while onboarding login uses log_in_with_email.
                            when (screen) {
                                EmailAuthScreen.LOGIN -> {
                                    val event: AnalyticsEvent = when (source) {
                                        EmailAuthSource.PROFILE -> ProfileSignInWithEmailSuccessEvent(
                                            screenName = "log_in_screen",
                                            type = "signin",
                                            account = promoGroup,
                                            result = promoVariant,
                                        )

                                        EmailAuthSource.ONBOARDING -> OnboardingSignInWithEmailSuccessEvent(
                                            screenName = "log_in_with_email",
                                            type = "signin",
                                            account = promoGroup,
                                            result = promoVariant,
                                        )
                                    }
                                    analytics.analytics.track(event)
                                }

                                EmailAuthScreen.REGISTRATION -> {
                                    val event: AnalyticsEvent = when (source) {
                                        EmailAuthSource.PROFILE -> ProfileSignInWithEmailSuccessEvent(
                                            screenName = "sign_up_with_email",
                                            type = "signup",
                                            account = promoGroup,
                                            result = promoVariant,
                                        )

                                        EmailAuthSource.ONBOARDING -> OnboardingSignInWithEmailSuccessEvent(
                                            screenName = "sign_up_with_email",
                                            type = "signup",
                                            account = promoGroup,
                                            result = promoVariant,
                                        )
                                    }
                                    analytics.analytics.track(event)
                                }
                                else -> {}
                            }

                        }
                        // This effect emits no actions. It exists only for its tracking side
                        // effect, and it returns the empty stream whether or not anything was
                        // tracked.
                        Observable.empty<Action>()
                    }
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions.ofType(DeepLinkAction.DeepLinkReset::class.java)
                    .switchMap {
                        // After a deep-link reset, a logged-in user is announced again with a
                        // UserLoginAction built from its account. With no user in state, nothing
                        // is emitted.
                        state().userState.user?.let {
                            Observable.just<Action>(EmailAuthAction.UserLoginAction(it.account))
                        } ?: Observable.empty()
                    }
            },
            { actions: Observable<Action>, state: () -> ApplicationState ->
                actions
                    .ofType(UserStatusAction.AgreementDismiss::class.java)
                    .flatMap {
                        val userState = state().userState
                        // When hasBusinessUserProperties is true, the code relies on the
                        // properties status being PropertiesLoaded and on the user's account being
                        // an EmailAccount. Either cast throws if that does not hold, and so does a
                        // null user.
                        if (userState.hasBusinessUserProperties) {
                            val propertiesLoaded =
                                userState.businessUserPropertiesStatus as BusinessUserPropertiesStatus.PropertiesLoaded
                            val status = propertiesLoaded.properties.status
                            val email = (userState.user?.account as Account.EmailAccount).email
                            val companyName = propertiesLoaded.properties.companyName

                            userAnalytics.trackB2bUserStatus(status, email, companyName)
                        } else {
                            // Users without business properties are reported with GENERAL and with
                            // no email or company name.
                            userAnalytics.trackB2bUserStatus(BusinessUserStatus.GENERAL, "", "")
                        }

                        // Like the properties effect, this one only tracks and never emits an
                        // action.
                        Observable.empty<Action>()
                    }
            }
        )


    // Tracks the failure, shows a matching snackbar and reports that the error was shown.
    private fun processError(
        state: EmailAuthState,
        error: Throwable,
    ): Observable<Action> {
        // The error is logged before anything is tracked, so it is recorded even if the tracking
        // below throws.
        AppLogger.e(error, "Failed to process email auth!")

        val screen = state.currentScreen
        // When the throwable has no message, toString() is used. For example, an exception created
        // without a message reports just its class name.
        val eventErrorMessage = error.message ?: error.toString()
        val analytics = analytics

        val source = state.authSource

        // The fail event follows the screen at submit time. LOGIN and REGISTRATION use
        // SignInWithEmailFailEvent with their screen names, while the two recovery screens use
        // PasswordRecoverySentFailEvent with password_recovery or email_sent.
        when (screen) {

            EmailAuthScreen.LOGIN -> {
                val event: AnalyticsEvent = when (source) {
                    EmailAuthSource.PROFILE ->
                        ProfileSignInWithEmailFailEvent("log_in_screen", eventErrorMessage)

                    EmailAuthSource.ONBOARDING ->
                        OnboardingSignInWithEmailFailEvent("log_in_with_email", eventErrorMessage)
                }
                analytics.analytics.track(event)
            }
            EmailAuthScreen.REGISTRATION -> {
                val event: AnalyticsEvent = when (source) {
                    EmailAuthSource.PROFILE ->
                        ProfileSignInWithEmailFailEvent("sign_up_with_email", eventErrorMessage)

                    EmailAuthSource.ONBOARDING ->
                        OnboardingSignInWithEmailFailEvent("sign_up_with_email", eventErrorMessage)
                }
                analytics.analytics.track(event)
            }
            EmailAuthScreen.RECOVER_PASSWORD -> {
                val event: AnalyticsEvent = when (source) {
                    EmailAuthSource.PROFILE ->
                        ProfilePasswordRecoverySentFailEvent("password_recovery", eventErrorMessage)

                    EmailAuthSource.ONBOARDING ->
                        OnboardingPasswordRecoverySentFailEvent("password_recovery", eventErrorMessage)
                }
                analytics.analytics.track(event)
            }
            EmailAuthScreen.RECOVER_EMAIL_SENT -> {
                val event: AnalyticsEvent = when (source) {
                    EmailAuthSource.PROFILE ->
                        ProfilePasswordRecoverySentFailEvent("email_sent", eventErrorMessage)

                    EmailAuthSource.ONBOARDING ->
                        OnboardingPasswordRecoverySentFailEvent("email_sent", eventErrorMessage)
                }
                analytics.analytics.track(event)
            }

        }

        // 404 and 409 both mean the credentials do not match an account state
        val errorType = when (error) {
            is HttpException -> when (error.code()) {
                // For example, an HTTP 409 on the registration screen with authType REGISTRATION
                // becomes NOT_FOUND and shows the taken-credentials snackbar. An HTTP 500 becomes
                // UNKNOWN and shows the generic oops message.
                404, 409 -> AuthErrorType.NOT_FOUND
                else -> AuthErrorType.UNKNOWN
            }
            is UnknownHostException -> AuthErrorType.NETWORK
            else -> AuthErrorType.UNKNOWN

        }

        // Each branch yields a UiMessage or null, and only a non-null message is emitted through
        // eventDispatcher. NETWORK covers only UnknownHostException, so other connection errors
        // land in UNKNOWN.
        when (errorType) {
            AuthErrorType.UNKNOWN -> UiMessage.ErrorMessage(
                title = R.string.error_snackbar_oops_title,
                description = R.string.error_snackbar_oops_content,
            )
            AuthErrorType.NETWORK -> UiMessage.ErrorMessage(
                title = R.string.error_snackbar_no_internet_title,
                description = R.string.error_snackbar_no_internet_content,
            )
            // For NOT_FOUND, the message depends on the screen. RECOVER_PASSWORD shows the
            // wrong-email message, and RECOVER_EMAIL_SENT shows nothing, although the failure is
            // still tracked above. Other screens use authType to choose wrong credentials for
            // login or taken credentials for registration.
            AuthErrorType.NOT_FOUND -> when (state.currentScreen) {
                EmailAuthScreen.RECOVER_PASSWORD -> UiMessage.ErrorMessage(
                    title = R.string.error_snackbar_wrong_email_title,
                    description = R.string.error_snackbar_wrong_credentials_content,
                )
                EmailAuthScreen.RECOVER_EMAIL_SENT -> null
                else -> when (state.authType) {
                    EmailAuthType.LOGIN -> UiMessage.ErrorMessage(
                        title = R.string.error_snackbar_wrong_credentials_title,
                        description = R.string.error_snackbar_wrong_credentials_content,
                    )
                    EmailAuthType.REGISTRATION -> UiMessage.ErrorMessage(
                        title = R.string.error_snackbar_taken_credentials_title,
                        description = R.string.error_snackbar_taken_credentials_content,
                    )
                }
            }
            else -> null
        }?.let { errorMessage ->
            eventDispatcher.emit(MessageEffect.ShowMessage(errorMessage))
        }

        // Whatever the error, and whether or not a message was shown, the stream recovers with
        // this single EmailAuthForgot. The error therefore never reaches the outer effect stream,
        // and later submits are still handled.
        return Observable.just<Action>(EmailAuthAction.EmailAuthForgot)
    }
}
