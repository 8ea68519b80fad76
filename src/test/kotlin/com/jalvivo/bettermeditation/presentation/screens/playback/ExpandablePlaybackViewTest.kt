package com.jalvivo.bettermeditation.presentation.screens.playback

import android.view.View
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpandablePlaybackViewTest {

    // The home screen's playback bar tells its listener each new visibility once; repeating the
    // current one tells nothing.
    @Test
    fun barReportsEachVisibilityChangeOnce() {
        val bar = (startFromLauncher(null).get() as HomeActivity).binding.bottomSheet
        val seen = mutableListOf<Int>()
        bar.setVisibilityChangeListener { seen += it }

        bar.visibility = View.VISIBLE
        bar.visibility = View.VISIBLE
        bar.visibility = View.GONE

        assertEquals(listOf(View.VISIBLE, View.GONE), seen)
    }
}
