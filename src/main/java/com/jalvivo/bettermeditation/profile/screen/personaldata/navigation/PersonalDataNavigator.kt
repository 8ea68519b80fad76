/*
 * Groups the navigation controller holder with a playback callback so one router can reach both.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.navigation

import app.callback.PlaybackCallback
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class PersonalDataNavigator(
    val navController: NavControllerHolder,
    val environmentProvider: PlaybackCallback
)
