/*
 * Bundles the nav-controller holder with Android Resources so navigators can navigate and read
 * strings.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys

import android.content.res.Resources
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class JourneyNavigationContext(
    public val navControllerHolder: NavControllerHolder,
    public val resources: Resources
)
