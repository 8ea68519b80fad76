/*
 * On PauseSleepAction, looks up the deeplinked story id in the stories playlist. If the story is
 * found, it emits ClearSleepAction first and then the actions returned by the middleware's
 * trackPlayingEffect for that story, passing the current subscription status. If it is not found,
 * only ClearSleepAction is emitted. Both paths therefore clear before anything else.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import stream.ActionStream
import io.reactivex.ObservableSource

class HandleStoryDeeplinkEffect
constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (SleepAction.PauseSleepAction) -> ObservableSource<out Action> {
    override fun invoke(it: SleepAction.PauseSleepAction): ObservableSource<out Action> {
        val s = state().sleepState
        // The story the deeplink points to, if it is in the stories playlist
        val selectedStory = s.storiesPlaylist.find { it.id == s.deeplinkStoryId }

        return if(selectedStory != null){
            // True only when the purchase status is SubscriptionState.Subscribed.
            val isSubscribed =
                state().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed

            middleware.trackPlayingEffect(
                s,
                selectedStory,
                isSubscribed,
                false,
            )
                .startWith(SleepAction.ClearSleepAction)
        }else{
            ActionStream.just(SleepAction.ClearSleepAction)
        }

    }

}
