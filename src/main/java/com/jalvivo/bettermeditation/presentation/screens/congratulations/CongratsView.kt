/*
 * Lets the presenter ask its screen to launch the store review flow.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

import com.jalvivo.bettermeditation.appcore.base.BaseView

interface CongratsView : BaseView {
    fun requestReview()
}
