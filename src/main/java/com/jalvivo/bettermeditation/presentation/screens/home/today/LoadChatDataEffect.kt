/*
 * Maps each ChatDataLoaded action to LoadTodayData and drops its payload; LoadTodayData is the
 * action on which LoadContentEffect starts a plan load.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import io.reactivex.Observable

object LoadChatDataEffect : (Observable<Action>, () -> AppState) -> Observable<TodayAction.LoadTodayData>
{
    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.LoadTodayData> = actions
        .ofType(TodayAction.ChatDataLoaded::class.java)
        .map(::toChatLoaded)

    private fun toChatLoaded(action: TodayAction.ChatDataLoaded): TodayAction.LoadTodayData =
        TodayAction.LoadTodayData
}
