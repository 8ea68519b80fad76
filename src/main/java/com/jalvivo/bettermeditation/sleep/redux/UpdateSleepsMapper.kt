/*
 * On a subscription status update, rebuilds the player playlist from every sleep audio, but only
 * when the purchase state reads as subscribed. Otherwise it emits nothing. Items are converted by
 * the sleep player item mapper taken from the middleware.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.PlayerAction
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2
import io.reactivex.ObservableSource as u_2

internal class UpdateSleepsMapper(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware,
) : (PurchaseEvent.UpdateSubscriptionStatus) -> u_2<out PlayerAction> {

    override fun invoke(event: PurchaseEvent.UpdateSubscriptionStatus): u_2<out PlayerAction> =
        if (state().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed) {
            state().sleepState.run {
                val playingAudio = selectedAudio
                val playlist = allPlaylist.map {
                    middleware.sleepPlayerItemMapper.mapToPlayerItem(it)
                }

                p_2.concat(
                    buildList<PlayerAction> {
                        add(PlayerAction.UpdatePlaylistAction(playlist))
                        // The playlist update is emitted before the track change. The selection is
                        // replayed only when it is payable, so a null selection or payable false
                        // adds nothing.
                        if (playingAudio?.payable == true) {
                            add(PlayerAction.ChangeCurrentTrackAction(playingAudio.id))
                        }
                    }
                        .map { p_2.just(it) }
                )
            }
        } else p_2.empty()
}
