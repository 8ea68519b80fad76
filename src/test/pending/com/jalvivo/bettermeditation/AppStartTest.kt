package com.jalvivo.bettermeditation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Waits here, outside src/test/kotlin, until the shell (MeditationApp, HomeActivity) compiles and
// the manifest declares them; then it moves to src/test/kotlin.
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensHomeWithOnboardingForANewUser() {
        val activity = startFromLauncher(null).get()
        assertTrue(activity is HomeActivity)
        val host = (activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        assertEquals(R.id.onboarding_graph, host.navController.currentDestination?.parent?.id)
    }
}
