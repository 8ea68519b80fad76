/*
 * Contract the preview view fulfils: it is handed a loaded Moment to display.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import com.jalvivo.bettermeditation.appcore.base.BaseView
import app.model2.Moment

interface MomentPreviewView : BaseView {

    fun showMoment(moment: Moment)
}
