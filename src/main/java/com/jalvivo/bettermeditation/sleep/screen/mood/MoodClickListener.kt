package com.jalvivo.bettermeditation.sleep.screen.mood

import android.view.View
import event.InfoEvent

/** The mood screen's collapsed toolbar back (0) and Skip (1). */
class MoodClickListener(private val fragment: MoodFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.events.send(if (type == 0) InfoEvent.Back else InfoEvent.Skip)
    }
}
