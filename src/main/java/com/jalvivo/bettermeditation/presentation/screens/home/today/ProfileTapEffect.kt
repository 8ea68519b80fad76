/*
 * Opens the settings screen on each ProfileTap action through the event mapper's navigator, cast
 * to ForMeNavigator; no analytics are logged and app state is not read.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import com.jalvivo.bettermeditation.presentation.screens.home.forme.ForMeNavigator
import io.reactivex.Observable
import rxutils.ignoreValues

class ProfileTapEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.ProfileTap> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.ProfileTap> = actions
        .ofType(TodayAction.ProfileTap::class.java)
        .doOnNext { onProfileTap() }
        .ignoreValues()

    private fun onProfileTap() {
        (middleware.eventMapper.navigator as ForMeNavigator).openSettingsScreen()
    }
}
