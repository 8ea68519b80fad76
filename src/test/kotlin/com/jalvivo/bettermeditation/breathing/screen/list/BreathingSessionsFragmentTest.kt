package com.jalvivo.bettermeditation.breathing.screen.list

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BreathingSessionsFragmentTest {

    @Test
    fun theBreathingTabLoadsAndListsTheSessions() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(R.id.breathing_graph)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragmentBreathingSessions, host.navController.currentDestination?.id)

        // The screen's Init reaches BreathingMiddleware, which loads the app's sessions (assets/breathing_sessions.json)
        val duration = Regex("\\d+ min")
        settle {
            layOut(activity.window.decorView)
            screenTexts(activity.window.decorView).any { duration.matches(it) }
        }
        val texts = screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.any { duration.matches(it) })
    }
}
