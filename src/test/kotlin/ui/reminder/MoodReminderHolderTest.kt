/*
 * Shows MoodReminderHolder's REMINDERS_ON banner in an empty FrameLayout and checks the single
 * child it adds and that child's text.
 */
package ui.reminder

import android.widget.FrameLayout
import android.widget.TextView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.event.ReminderNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoodReminderHolderTest {

    @Test
    fun theRemindersSetBannerShowsItsTextInTheContainer() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        MoodReminderHolder(container, ReminderNotification.REMINDERS_ON).show()

        assertEquals(1, container.childCount)
        val text = container.getChildAt(0).findViewById<TextView>(R.id.text)
        // The check compares against the resource string rather than literal text, so it holds in
        // whatever locale Robolectric uses.
        assertEquals(context.getString(R.string.mood_tracker_reminders_set_successfully), text.text.toString())
    }
}
