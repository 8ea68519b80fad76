/*
 * Routes clicks by kind. Kind 0 treats the owner as the moment preview fragment and asks its
 * presenter's coordinator to close. Any other kind treats the owner as a holder and picks an
 * action from its adapter position. Each branch casts the owner, so a kind that does not match the
 * owner's type throws ClassCastException.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import analytics.sale.MomentScreenCloseTapEvent
import android.view.View
import com.google.android.exoplayer2.ui.d_2

class ClickListener(@JvmField val owner: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as MomentPreviewFragment
                with(fragment.presenter) {
                    // With no moment loaded yet, the analytics event is skipped but the close
                    // still happens.
                    momentPreviewVm.moment?.let {
                        analytics.tracker.trackScreenView(MomentScreenCloseTapEvent(it.title))
                    }
                    coordinator.onCloseClicked()
                }
            }
            else -> {
                val holder = owner as d_2.f_2
                val adapterPosition = holder.adapterPosition
                val controlView = holder.`this$0`
                val anchor = controlView.r0
                // Positions 0 and 1 call e with different fields and the same anchor; every other
                // position calls dismiss on v.
                when (adapterPosition) {
                    0 -> controlView.e(controlView.g, anchor)
                    1 -> controlView.e(controlView.s, anchor)
                    else -> controlView.v.dismiss()
                }
            }
        }
    }
}
