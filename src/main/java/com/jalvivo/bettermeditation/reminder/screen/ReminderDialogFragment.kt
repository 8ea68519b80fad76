/*
 * Hosts the reminder Compose screen in a Hilt-injected fragment and shows each notification that
 * the screen passes back.
 */
package com.jalvivo.bettermeditation.reminder.screen

import androidx.compose.runtime.Composable
import com.jalvivo.bettermeditation.appcore.base.ComposableFullScreenDialogFragment
import com.jalvivo.bettermeditation.redux.core.event.ReminderNotification
import com.jalvivo.bettermeditation.reminder.screen.screen.ReminderDialogScreen
import dagger.hilt.android.AndroidEntryPoint
import ui.reminder.MoodReminderHolder

@AndroidEntryPoint
class ReminderDialogFragment : Hilt_ReminderDialogFragment() {

    @Composable
    override fun provideContent(): @Composable () -> Unit = {
        ReminderDialogScreen(handleReminderNotification = ::handleNotification)
    }

    private fun handleNotification(notification: ReminderNotification) {
        // requireActivity throws if the fragment is not attached; the holder is built on the
        // activity's root content view.
        MoodReminderHolder(requireActivity().findViewById(android.R.id.content), notification).show()
    }
}
