package com.jalvivo.bettermeditation.appcore.utils.view

/** The transition of screens opened by deep link: the fade that the app's other navigators use. */
val navOptions: NavAnimation = ScreenFadeAnimation
