/*
 * Horizontal slide transition: forward navigation enters from the right and exits left, while
 * popping reverses both directions.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import androidx.navigation.NavOptions
import com.jalvivo.bettermeditation.R

object SlideHorizontalAnimation : NavAnimation() {

    override fun buildAnimationOptions(): NavOptions.Builder = NavOptions.Builder().apply {
        setEnterAnim(R.anim.enter_from_right)
        setExitAnim(R.anim.exit_to_left)
        setPopEnterAnim(R.anim.enter_from_left)
        setPopExitAnim(R.anim.exit_to_right)
    }
}
