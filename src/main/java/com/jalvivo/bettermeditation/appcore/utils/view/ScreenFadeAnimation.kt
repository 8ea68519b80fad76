/*
 * Cross-fade transition that uses the same fade-in and delayed fade-out resources for both forward
 * and back navigation.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import androidx.navigation.NavOptions
import com.jalvivo.bettermeditation.R

object ScreenFadeAnimation : NavAnimation() {

    override fun buildAnimationOptions(): NavOptions.Builder = NavOptions.Builder().apply {
        setEnterAnim(R.anim.screen_fade_transition_in)
        setExitAnim(R.anim.screen_fade_transition_out_delayed)
        setPopEnterAnim(R.anim.screen_fade_transition_in)
        setPopExitAnim(R.anim.screen_fade_transition_out_delayed)
    }
}
