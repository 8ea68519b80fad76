/*
 * Each effect takes the action stream and a getter of the current ApplicationState and returns the
 * actions to dispatch, and the effects list collects them for the Middleware interface. Most
 * effects bridge the Rx Observable into a coroutine Flow with asFlow, run their steps there, and
 * convert back with asObservable. Effects that only do side work end in returnNoAction, while the
 * request, received and close effects emit follow-up actions.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import action.Middleware
import app.redux.action.Action
import app.redux.action.AffirmationAction
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLink
import com.jalvivo.bettermeditation.affirmation.navigation.AffirmationRouter
import com.jalvivo.bettermeditation.domain.affirmation.interactor.GetAffirmationUseCase
import com.jalvivo.bettermeditation.domain.affirmation.interactor.SaveAffirmationUseCase
import com.jalvivo.bettermeditation.domain.affirmation.interactor.UpdateAffirmationUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.utils.flow.returnNoAction
import com.jalvivo.bettermeditation.share.ShareController
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

/**
 * The affirmation's side effects: loading the latest affirmation at the start and after a push,
 * its deep link, the screen's open, close and share analytics, and opening the screen from the
 * discover card.
 */
class AffirmationMiddleware internal constructor(
    val analyticsHolder: AnalyticsHolder,
    val navigator: AffirmationRouter,
    val shareHandler: ShareController,
    internal val getAffirmationUseCase: GetAffirmationUseCase,
    internal val saveAffirmationUseCase: SaveAffirmationUseCase,
    internal val updateAffirmationUseCase: UpdateAffirmationUseCase,
) : Middleware {

    /**
     * Only AffirmationAction items reach RequestAffirmationFlow, and each item it emits is
     * replaced by a FetchedLatestAffirmation holding one fresh getAffirmationUseCase.get() result.
     */
    private val requestAffirmationEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, _ ->
            RequestAffirmationFlow(actions.asFlow().filterIsInstance<AffirmationAction>())
                .map<AffirmationAction, Action> { AffirmationAction.FetchedLatestAffirmation(getAffirmationUseCase.get()) }
                .asObservable()
        }

    private val affirmationReceivedEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, _ ->
            AffirmationReceivedFlow(actions.asFlow())
                .map<Any, Action> {
                    // The cast expects AffirmationReceivedFlow to emit only OnAffirmationReceived;
                    // any other item throws ClassCastException inside the flow.
                    saveAffirmationUseCase.execute((it as AffirmationAction.OnAffirmationReceived).affirmation)
                    // The save runs before RequestAffirmationAction is returned, so each received
                    // affirmation is stored first and then asks for a reload.
                    AffirmationAction.RequestAffirmationAction
                }
                .asObservable()
        }

    /**
     * This effect stays in Rx: HandleDeepLink actions pass through DeepLinkMapper, only
     * AffirmationDeepLink results survive, and flatMap merges every handler stream, so several
     * links can be in progress at once.
     */
    private val deepLinkEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            actions.ofType(DeepLinkAction.HandleDeepLink::class.java)
                .map(DeepLinkMapper)
                .filter { it is AffirmationDeepLink }
                .flatMap(DeepLinkEffectHandler(state, this))
        }

    /**
     * The effect object is built once, when the stream is set up, and is reused for every opened
     * action; onEach runs it before each item passes on.
     */
    private val screenOpenedEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            val effect = AffirmationScreenOpenedEffect(state, this)
            ScreenOpenedFlow(actions.asFlow())
                .onEach { effect(it as AffirmationAction.OnAffirmationScreenOpened) }
                .returnNoAction().asObservable()
        }

    /**
     * Same pattern as the opened effect: one BackButtonClickedEffect serves every close action.
     */
    private val screenClosedEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            val effect = BackButtonClickedEffect(state, this)
            ScreenClosedFlow(actions.asFlow())
                .onEach { effect(it as AffirmationAction.OnAffirmationScreenClosedAction) }
                .returnNoAction().asObservable()
        }

    /**
     * One BitmapCapturedEffect, built at setup, handles each captured bitmap in turn.
     */
    private val bitmapCapturedEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            val effect = BitmapCapturedEffect(state, this)
            BitmapCapturedFlow(actions.asFlow())
                .onEach { effect(it as AffirmationAction.OnBitmapCaptured) }
                .returnNoAction().asObservable()
        }

    /**
     * The cast is unchecked because generics are erased, so a wrong element type fails only when
     * CloseToShareMapper uses an item; the identity map widens ShareAffirmationAction to Action.
     */
    @Suppress("UNCHECKED_CAST")
    private val closeAffirmationEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, _ ->
            CloseToShareMapper(CloseAffirmationFlow(actions.asFlow()) as Flow<AffirmationAction.CloseAffirmationAction>, this)
                .map<AffirmationAction.ShareAffirmationAction, Action> { it }
                .asObservable()
        }

    /**
     * Each share action goes to OpenAffirmationScreenEffect as it stands.
     */
    private val shareAffirmationEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, _ ->
            val effect = OpenAffirmationScreenEffect(this)
            ShareAffirmationFlow(actions.asFlow())
                .onEach { effect(it as AffirmationAction.ShareAffirmationAction) }
                .returnNoAction().asObservable()
        }

    /**
     * An effect runs only if it is in this list; SplashEffect is built here, while the others are
     * the lambdas above.
     */
    override val effects = listOf(
        SplashEffect(),
        requestAffirmationEffect,
        affirmationReceivedEffect,
        deepLinkEffect,
        screenOpenedEffect,
        screenClosedEffect,
        bitmapCapturedEffect,
        closeAffirmationEffect,
        shareAffirmationEffect,
    )

}
