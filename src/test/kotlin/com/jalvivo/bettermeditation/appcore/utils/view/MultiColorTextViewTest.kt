/*
 * Checks that MultiColorTextView removes the <b> tags from its text and colours only the bold
 * runs. Each bold run gets a ForegroundColorSpan in the winter_white colour. The helper turns each
 * span into the text it covers, so both the shown text and the coloured parts can be compared as
 * plain strings.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.jalvivo.bettermeditation.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MultiColorTextViewTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Casts to Spanned, so it throws if the text carries no spans; returns the substring each
     * ForegroundColorSpan covers.
     */
    private fun coloured(text: CharSequence): List<String> {
        val spanned = text as Spanned
        return spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java)
            .map { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() }
    }

    @Test
    fun onlyTheBoldPartsAreColouredAndTheTagsDropped() {
        val view = MultiColorTextView(context, null)

        view.text = "<b>Breathe</b> in and <b>out</b>"
        assertEquals("Breathe in and out", view.text.toString())
        assertEquals(listOf("Breathe", "out"), coloured(view.text))
        val span = (view.text as Spanned).getSpans(0, view.text.length, ForegroundColorSpan::class.java)[0]
        assertEquals(context.getColor(R.color.winter_white), span.foregroundColor)

        // New text replaces the old spans: after this assignment only "in" is coloured.
        view.text = "Breathe <b>in</b>"
        assertEquals(listOf("in"), coloured(view.text))
    }
}
