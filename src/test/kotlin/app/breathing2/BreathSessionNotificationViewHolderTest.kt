/*
 * Checks that showing the sound-off notification puts exactly one child into the given container,
 * and that the child's text view holds the sound-off string from resources.
 */
package app.breathing2

import android.widget.FrameLayout
import android.widget.TextView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.event.BreathSessionNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BreathSessionNotificationViewHolderTest {

    @Test
    fun theSoundOffNoticeShowsOnceInTheContainer() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        BreathSessionNotificationViewHolder(container, BreathSessionNotification.SOUND_OFF).show()

        // A count of one shows that a single show() call adds exactly one view.
        assertEquals(1, container.childCount)
        val text = container.getChildAt(0).findViewById<TextView>(R.id.text)
        // Compared with the string resource rather than a literal, so the test holds for whatever
        // text the resource has.
        assertEquals(context.getString(R.string.breathing_notification_sound_off), text.text.toString())
    }
}
