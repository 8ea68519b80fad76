/*
 * Dispatches a view click to its stored fragment by kind: kind 0 sends the journey preview back
 * through its presenter's coordinator, and any other kind calls z on a b_2.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import android.view.View
import androidx.fragment.app.Fragment
import com.onetrust.otpublishers.headless.UI.fragment.b_2

// kind picks which of the shared click handlers this instance runs
class JourneyPreviewClickListener(
    private val target: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = when (kind) {
        0 -> {
            // This cast throws ClassCastException unless kind and target were paired correctly.
            val fragment = target as JourneyPreviewFragment
            fragment.presenter.coordinator.navigateBack()
        }
        else -> {
            val fragment = target as b_2
            fragment.z("Banner - Close", true)
        }
    }
}
