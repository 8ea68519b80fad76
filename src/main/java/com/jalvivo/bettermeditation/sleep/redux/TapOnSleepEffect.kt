/*
 * Handles a tap on the selected sleep audio. For payable content and a user who is not subscribed,
 * it records a start-tap analytics event, routes to a subscription screen and shows the player;
 * anything else is delegated to the middleware's trackPlayingEffect. Every decision reads
 * ApplicationState through the state function, and the tapped item comes from the selected audio,
 * not from the action.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import app.analytics.sleep.SleepStoryStartTapEvent
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.content2.Sleep
import app.content2.Content as SleepAudio
import app.content2.Sound
import app.content2.Story
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class TapOnSleepEffect(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware,
) : (SleepAction.TapOnSleepAction) -> ObservableSource<out Action> {
    override fun invoke(action: SleepAction.TapOnSleepAction): ObservableSource<out Action> {
        val appState = state()
        // With no selected audio the tap is ignored and nothing is emitted.
        val sleepAudio: SleepAudio = appState.sleepState.selectedAudio ?: return Observable.empty()
        // Only Subscribed counts; NotSubscribed, SubscriptionExpired and any other status take the
        // paywall branch for payable audio.
        val isUserSubscribed = state().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed
        return when {
            sleepAudio.payable && !isUserSubscribed -> {
                when (sleepAudio) {
                    is Sleep, is Sound -> middleware.sleepsAnalytics.trackMeditation(sleepAudio.title)
                    is Story -> middleware.sleepsAnalytics.analytics.track(SleepStoryStartTapEvent(sleepAudio.title))
                    else -> Unit
                }
                // The status is read again here; any status other than NotSubscribed and
                // SubscriptionExpired navigates nowhere, though the player action is still
                // emitted.
                when (state().purchaseState.getPurchaseFromStatus()) {
                    SubscriptionState.NotSubscribed -> {
                        middleware.coordinator.navigateToSubscription(SubscriptionSource.SLEEPS)
                    }
                    is SubscriptionState.SubscriptionExpired -> {
                        middleware.coordinator.navigateToExpiredSubscription()
                    }
                    else -> Unit
                }
                Observable.just(PlayerAction.ShowPlayerScreenAction)
            }
            else -> middleware.trackPlayingEffect(appState.sleepState, sleepAudio, isUserSubscribed, true)
        }
    }
}
