/*
 * Forwards a toolbar navigation tap to the fragment's presenter as a close request.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import android.view.View

internal class BackClickListener(private val fragment: JourneyPreviewFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.presenter.onCloseClick()
    }
}
