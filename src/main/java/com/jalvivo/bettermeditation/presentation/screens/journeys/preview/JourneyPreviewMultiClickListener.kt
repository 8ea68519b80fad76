/*
 * Routes a click to one of three targets by kind: 0 starts playback through the journey preview
 * presenter, 1 calls z on a b_2, and any other value calls the activity class's static i with the
 * target and the clicked view.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import android.view.View
import com.onetrust.otpublishers.headless.UI.fragment.b_2
import io.intercom.android.sdk.activities.IntercomCarouselActivity

// kind picks which of the shared click handlers this instance runs
class JourneyPreviewMultiClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = when (kind) {
        0 -> {
            // Each branch casts target, so a mismatched target and kind throws ClassCastException
            // at click time.
            val fragment = target as JourneyPreviewFragment
            fragment.presenter.onPlayClick()
        }
        1 -> {
            val fragment = target as b_2
            fragment.z("Banner - Close", true)
        }

        else -> {
            val activity = target as IntercomCarouselActivity
            IntercomCarouselActivity.i(activity, v)
        }
    }

}
