/*
 * Checks that MessageSnackBar.show puts a banner holding the message's text into the
 * CoordinatorLayout, and that showing a second message replaces the first banner instead of
 * stacking it.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jalvivo.bettermeditation.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.message.UiMessage

@RunWith(RobolectricTestRunner::class)
class MessageSnackBarTest {

    @Test
    fun eachMessageShowsItsTextInOneBannerThatTheNextReplaces() {
        val container = CoordinatorLayout(RuntimeEnvironment.getApplication())

        // The expected "Reload" is the English text of btn_reload, as Robolectric's default
        // resources give it.
        MessageSnackBar.show(container, UiMessage.InfoMessage(R.string.btn_reload))
        assertEquals("Reload", container.getChildAt(0).findViewById<TextView>(R.id.text).text)

        // Hidden still yields a banner, and that banner carries the no-internet text.
        MessageSnackBar.show(container, UiMessage.Hidden)
        // The first banner is on its way out; only the new one still carries the banner's tag.
        val shown = container.findViewWithTag<android.view.View>("MessageSnackBar")
        assertEquals("No internet connection", shown.findViewById<TextView>(R.id.text).text)
        // The old banner is still child 0 while it leaves, but its tag is cleared, so
        // findViewWithTag above can only find the new one.
        assertEquals(null, container.getChildAt(0).tag)
    }
}
