package com.jalvivo.bettermeditation.sleep.screen

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SleepFragmentTest {
    companion object {
        // The store's repositories read the back end's address when the app starts.
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            BackendStubServer.url
        }
    }

    @Test
    fun theSleepTabShowsTheServersStories() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(R.id.graph_sleep)
        settle { "The quiet harbour" in screenTexts(activity.window.decorView) }
        assertEquals(R.id.fragmentSleep, host.navController.currentDestination?.id)
        val texts = screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), "The quiet harbour" in texts && "Placeholder author" in texts)
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }
}
