/*
 * Builds PulsatingButtonView from a Robolectric attribute set with pulsatingText and
 * pulsatingType. It then checks the text in tvButton and the width of animationRight for two
 * types.
 */
package com.obvibex.betterdesign.views.pulsating

import com.jalvivo.bettermeditation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PulsatingButtonViewTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun button(type: String) = PulsatingButtonView(
        context,
        Robolectric.buildAttributeSet()
            .addAttribute(R.attr.pulsatingText, "Start")
            .addAttribute(R.attr.pulsatingType, type)
            .build()
    )

    @Test
    fun onlyTheRectangleTypeNarrowsTheSideAnimation() {
        // This is 25dp in pixels, rounded to the nearest whole pixel: at density 1.5 it is 37.5 +
        // 0.5 = 38.
        val narrow = (25f * context.resources.displayMetrics.density + 0.5f).toInt()

        val rectangle = button("rectangle")
        assertEquals("Start", rectangle.tvButton.text.toString())
        assertEquals(narrow, rectangle.animationRight.layoutParams.width)

        // The rounded type only has to differ from the narrow width, not match any given value.
        assertNotEquals(narrow, button("rounded").animationRight.layoutParams.width)
    }
}
