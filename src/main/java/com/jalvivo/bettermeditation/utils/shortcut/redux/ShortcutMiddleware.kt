/*
 * Redux middleware whose effects connect shortcut and deep-link actions to the shortcut creator
 * and coordinator. Each effect receives the action stream and a state getter. Only the
 * availability check emits an action; the other effects run side effects and emit nothing.
 */
package com.jalvivo.bettermeditation.utils.shortcut.redux

import action.Middleware
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.ShortcutAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.utils.shortcut.ShortcutCreatorImpl
import com.jalvivo.bettermeditation.utils.shortcut.deeplink.AssistantDeepLink
import com.jalvivo.bettermeditation.utils.shortcut.navigation.ShortcutCoordinator
import io.reactivex.Observable
import io.reactivex.Single

class ShortcutMiddleware(
    private val shortcutCreator: ShortcutCreatorImpl,
    private val shortcutCoordinator: ShortcutCoordinator
) : Middleware {

    /**
     * Ignores both arguments. On subscription it wraps the callback-based check in a Single and
     * emits one UpdateShortcutAvailability. If the callback never fires, nothing is emitted.
     */
    private val checkShortcutAvailability: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { _, _ ->
            Single.create<Boolean> { emitter ->
                shortcutCreator.checkShortcutsEnabled { available ->
                    emitter.onSuccess(available)
                }
            }.map { enabled ->
                ShortcutAction.UpdateShortcutAvailability(enabled)
            }.toObservable()
        }

    private val showShortcutAction: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(ShortcutAction.ShortcutUnknown::class.java).doOnNext {
                // ShortcutUnknown only opens the shortcut settings. switchMapEmpty dispatches nothing.
                shortcutCreator.openShortcutSettings()
            }.switchMapEmpty()
        }

    override val effects = listOf<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>>(
        checkShortcutAvailability,
        showShortcutAction,
        { actions, state ->
            actions.ofType(DeepLinkAction.DeepLinkReset::class.java).switchMap {
                // Sync runs only while the current state holds a non-null user, and that state is
                // read again at each reset.
                if (state().userState.user != null) shortcutCreator.syncWithAnalytics()
                Observable.empty<Action>()
            }
        },
        { actions, state ->
            actions.ofType(DeepLinkAction.HandleDeepLink::class.java)
                .map { it.deepLink }
                .ofType(AssistantDeepLink::class.java)
                .switchMap {
                    // The ofType filter above drops every other deep-link type. Returning empty
                    // means no action follows the navigation.
                    shortcutCoordinator.openDeepLink(it.data.deeplinkRes, it.data.feature)
                    Observable.empty<Action>()
                }
        }
    )
}
