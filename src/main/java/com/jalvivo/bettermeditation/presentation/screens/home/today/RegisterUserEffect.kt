/*
 * Registers the chat flow for the current user after a RegisterUser action. The flow topic and
 * user are loaded together, the flow is registered, analytics context is set, the screen is popped
 * and the next step is chosen by topic. One AccountAction.Refresh is emitted when that is done.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.AccountAction
import actions.Action
import actions.TodayAction
import appstate.AppState
import chatflow.FlowTopic
import com.jalvivo.bettermeditation.presentation.screens.home.forme.ForMeNavigator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import users.User

class RegisterUserEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<AccountAction.Refresh> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<AccountAction.Refresh> = actions
        .ofType(TodayAction.RegisterUser::class.java)
        .switchMap { registerUser() }

    /**
     * zip waits for both Singles. onUserLoaded returns Unit, so toRegisteredAction ignores its
     * input and emits a single Refresh.
     */
    private fun registerUser(): Observable<AccountAction.Refresh> =
        Single
            .zip(
                middleware.flowTopicProvider.getFlowTopic(),
                middleware.userProvider.getUser(),
                BiFunction { flowTopic: FlowTopic, user: User -> onUserLoaded(flowTopic, user) }
            )
            .flatMapObservable(::toRegisteredAction)

    private fun onUserLoaded(flowTopic: FlowTopic, user: User) {
        middleware.flowCoordinator.registerFlow(user, flowTopic)
        val params = middleware.analytics.contextFactory.create(user, flowTopic).params
        if (params != null) {
            // Tracker params are strings, so each value is converted with toString; a value of 3
            // becomes "3". Null params skip global and session tracking.
            val stringParams = params.mapValues { it.value.toString() }
            middleware.analytics.tracker.global(stringParams)
            middleware.analytics.tracker.session(stringParams)
        }
        middleware.eventMapper.navigateBack()
        if (flowTopic !is FlowTopic.General) {
            (middleware.eventMapper.navigator as ForMeNavigator).openChatLoaderScreen()
        } else {
            middleware.flowCoordinator.finishFlow()
        }
    }

    private fun toRegisteredAction(action: Unit): Observable<AccountAction.Refresh> =
        Observable.just(AccountAction.Refresh)
}
