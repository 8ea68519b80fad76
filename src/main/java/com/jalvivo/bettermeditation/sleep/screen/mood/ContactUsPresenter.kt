package com.jalvivo.bettermeditation.sleep.screen.mood

import android.view.View
import event.InfoEvent

/** The mood screen's toolbar back (0), Continue (1) and the collapsed toolbar's Skip (2). */
class ContactUsPresenter(private val fragment: MoodFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.events.send(
            when (type) {
                0 -> InfoEvent.Back
                1 -> InfoEvent.Continue
                else -> InfoEvent.Skip
            }
        )
    }
}
