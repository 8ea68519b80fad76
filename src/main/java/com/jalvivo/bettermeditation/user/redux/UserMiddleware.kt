/*
 * Runs the user-related side effects of a Redux-style store: each handler filters the action
 * stream for one action type and returns follow-up actions, and sideEffects gathers them with the
 * handlers taken from businessUserMiddleware. A chain goes from DeepLinkNone through the debug
 * network check to EmptyUserStatusAction, which loads the user and emits UpdateUserStatus, which
 * in turn yields FlowTopicDefault. Agreement state flows as UpdateAgreementState, from
 * observeAgreementHandler or after a retried accept, and an accepted state attaches the current
 * user to analytics and emits RemoteConfigLoading. Handlers read shared store state only through
 * the getState function they are given.
 */
package com.jalvivo.bettermeditation.user.redux

import action.Middleware
import auth.LogoutSignal
import domain.user.GetUserUseCase2 as AuthorizeUseCase
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.domain.user.interactor.user.AcceptAgreementUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetAgreementStateUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetUserUseCase
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.interactor.debug.NetworkStatusUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import com.jalvivo.bettermeditation.redux.core.utils.rx.bootstrap
import io.reactivex.Observable
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.EmptyUserStatusAction
import app.redux.action.FlowTopicAction
import app.redux.action.RemoteConfigState
import app.redux.action.UserStatusAction as UserAction
import app.request.AcceptAgreementRequest
import app.time2.TimeProvider

/**
 * Shape shared by every handler here: the incoming action stream plus a state getter, returning
 * the actions that handler produces.
 */
private typealias Handler = (
    Observable<Action>,
    getState: () -> ApplicationState
) -> Observable<out Action>

class UserMiddleware constructor(
    private val userAnalytics: BusinessUserAnalytics,
    private val getUserUseCase: GetUserUseCase,
    private val acceptAgreementUseCase: AcceptAgreementUseCase,
    private val logoutSubjectContainer: LogoutSignal,
    private val timeProvider: TimeProvider,
    private val getDebugPanelAvailableUseCase: NetworkStatusUseCase,
    private val authorizeUseCase: AuthorizeUseCase,
    businessUserMiddleware: BusinessUserMiddleware,
    private val observeAgreementUseCase: GetAgreementStateUseCase,
) : Middleware {

    // Because of switchMap, a new EmptyUserStatusAction drops any user load still running. Each
    // load first emits UpdateUserStatus(Empty), then UpdateUserStatus(Loaded(user, false)), or
    // UpdateUserStatus(Error) if loading fails, so a load error becomes a status instead of ending
    // the stream.
    private val requestUserHandler: Handler =
        { actions, _ ->
            actions.ofType(EmptyUserStatusAction::class.java)
                .switchMap {
                    getUserUseCase.observeOnMainThread()
                        .toObservable()
                        .map<UserStatus> { user ->
                            UserStatus.Loaded(user, false)
                        }
                        .doOnNext {
                            // Starts the authorize use case for each loaded user; its outcome is
                            // not fed into this chain.
                            UseCaseSingle.execute(authorizeUseCase)
                        }
                        .onErrorReturn { error -> UserStatus.Error(error) }
                        .startWith(UserStatus.Empty)
                        .map { status -> UserAction.UpdateUserStatus(status) }
                }
        }

    // Ignores the status carried by the action, so the Empty-then-Loaded pair from
    // requestUserHandler produces FlowTopicDefault twice.
    private val updateUserStatusHandler: Handler =
        { actions, _ ->
            actions.ofType(UserAction.UpdateUserStatus::class.java)
                .switchMap { action ->
                    Observable.just(FlowTopicAction.FlowTopicDefault)
                }
        }

    private val updateAgreementStateHandler: Handler =
        { actions, state ->
            actions.ofType(UserAction.UpdateAgreementState::class.java)
                .switchMap { action ->
                    when (action.state) {
                        AgreementState.Accepted -> {
                            // With no user in state the attach is skipped, but RemoteConfigLoading
                            // is still emitted.
                            state().userState.user?.let { userAnalytics.analyticsController.attach(it) }
                            Observable.just(RemoteConfigState.RemoteConfigLoading)
                        }
                        AgreementState.NotAccepted -> {
                            // Not accepted yields no action at all.
                            Observable.empty<RemoteConfigState.RemoteConfigLoading>()
                        }
                    }
                }
        }

    // Reacts to AgreementAccept by pushing true into the logout subject; nothing in this chain
    // maps the action to a follow-up action.
    private val logoutUserHandler: Handler =
        { actions, _ ->
            actions.ofType(UserAction.AgreementAccept::class.java)
                .doOnNext {
                    logoutSubjectContainer.logoutSubject.onNext(true)
                }
                .switchMapEmpty()
        }

    // Triggered by AgreementRetry: the accept request is stamped with the current time in
    // milliseconds, and only after that call completes is UpdateAgreementState(Accepted) emitted,
    // which updateAgreementStateHandler then handles.
    private val acceptAgreementHandler: Handler =
        { actions, _ ->
            actions.ofType(UserAction.AgreementRetry::class.java)
                .switchMap {
                    acceptAgreementUseCase.executeWithRequest(
                        AcceptAgreementRequest(timeProvider.getCurrentMillis())
                    )
                        .andThen(Observable.just(UserAction.UpdateAgreementState(AgreementState.Accepted)))
                }
        }

    // Records whether the debug panel check succeeded, then requests the user either way.
    private val onSplashHandler: Handler =
        { actions, state ->
            actions.ofType(DeepLinkAction.DeepLinkNone::class.java)
                .switchMap {
                    // Completion sets the attribute to the string "true", an error sets it to
                    // "false"; both branches send the same map to Amplitude and OneSignal, and
                    // onErrorComplete turns the error into completion so that
                    // EmptyUserStatusAction is emitted in either case.
                    getDebugPanelAvailableUseCase
                        .observeOnMainThread()
                        .doOnComplete {
                            val attributes = mapOf("inCorporateNetwork" to true.toString())
                            userAnalytics.analytics.updateAmplitudeParams(attributes)
                            userAnalytics.analytics.setOneSignalParams(attributes)
                        }
                        .doOnError {
                            val attributes = mapOf("inCorporateNetwork" to false.toString())
                            userAnalytics.analytics.updateAmplitudeParams(attributes)
                            userAnalytics.analytics.setOneSignalParams(attributes)
                        }
                        .onErrorComplete()
                        .andThen(Observable.just(EmptyUserStatusAction))
                }
        }

    // Unlike the other handlers, this one filters no action type; bootstrap builds it from the
    // agreement-state observation, each value becoming an UpdateAgreementState action.
    private val observeAgreementHandler: Handler =
        bootstrap {
            observeAgreementUseCase
                .observeOnMainThread()
                .map { UserAction.UpdateAgreementState(it) }
                .toObservable()
        }

    // Collects all seven handlers defined above; a handler left out of this list never runs.
    private val list: List<Handler> = listOf(
        requestUserHandler,
        updateUserStatusHandler,
        updateAgreementStateHandler,
        acceptAgreementHandler,
        logoutUserHandler,
        onSplashHandler,
        observeAgreementHandler,
    )

    // Puts the six handlers from businessUserMiddleware first and this class's own handlers after
    // them, copied into a new ArrayList.
    override val sideEffects: ArrayList<Handler> = ArrayList(
        listOf(
            businessUserMiddleware.businessPropertiesLoadedHandler,
            businessUserMiddleware.requestBusinessUserPropertiesHandler,
            businessUserMiddleware.eventDispatchEffect,
            businessUserMiddleware.userLimitEffect,
            businessUserMiddleware.analyticsEffect,
            businessUserMiddleware.userLimitHandler
        ) + list
    )
}
