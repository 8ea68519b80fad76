/*
 * Holds the navigation controller holder, policy link provider, resources and playback callback
 * that `ProfileNavigator` reads whenever it builds a destination.
 */
package com.jalvivo.bettermeditation.profile.screen.profile.navigation

import android.content.res.Resources
import app.callback.PlaybackCallback
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import app.policies.PoliciesLinksProvider

class ProfileNavigatorImpl(
    val navControllerHolder: NavControllerHolder,
    val policiesMapper: PoliciesLinksProvider,
    val resources: Resources,
    val environmentProvider: PlaybackCallback,
)
