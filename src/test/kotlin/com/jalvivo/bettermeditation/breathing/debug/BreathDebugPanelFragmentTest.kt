package com.jalvivo.bettermeditation.breathing.debug

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BreathDebugPanelFragmentTest {

    @Test
    fun itsDeepLinkOpensThePanelOnTheAppStore() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        host.navController.navigate(Uri.parse("bttr-meditation://breath/debug"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.breathDebugPanel, host.navController.currentDestination?.id)
        val panel = host.childFragmentManager.primaryNavigationFragment as BreathDebugPanelFragment
        assertSame(activity.stateMachine, ViewModelProvider(panel)[BreathDebugViewModel::class.java].stateMachine)
    }
}
