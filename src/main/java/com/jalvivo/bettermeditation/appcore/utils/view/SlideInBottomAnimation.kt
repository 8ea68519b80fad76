/*
 * Forward navigation slides the new screen up from the bottom and fades the old one out; popping
 * uses short fades instead.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import androidx.navigation.NavOptions
import com.jalvivo.bettermeditation.R

object SlideInBottomAnimation : NavAnimation() {

    override fun buildAnimationOptions(): NavOptions.Builder = NavOptions.Builder().apply {
        setEnterAnim(R.anim.slide_in_from_bottom)
        setExitAnim(R.anim.screen_fade_transition_out)
        setPopEnterAnim(R.anim.screen_fade_transition_in_short)
        setPopExitAnim(R.anim.screen_fade_transition_out_short)
    }
}
