package app.lannorix

import android.widget.FrameLayout
import android.widget.TextView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.event.SyvoTiaNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyvoTiaNotificationViewHolderTest {

    @Test
    fun theLockedEpisodeNoticeShowsItsTextInTheContainer() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        SyvoTiaNotificationViewHolder(container, SyvoTiaNotification.FINISH_PREVIOUS_EPISODE).show()

        val text = container.getChildAt(0).findViewById<TextView>(R.id.text)
        assertEquals(context.getString(R.string.lannorix_course_preview_finish_previous), text.text.toString())
    }
}
