/*
 * Opens the home activity from the launcher, waits for the welcome flow, then uses a deep link to
 * open each sleep tracker dialog and clicks its buttons through the view binding. open returns
 * only once the target destination is current and a resumed DialogFragment is shown, so no click
 * reaches a dialog that is still being attached. Results are read from the activity's started
 * intents, the app's sleep preferences and the application's started services.
 */
package com.jalvivo.bettermeditation.sleep.dialog

import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.sleep.service.SleepTrackerService
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SleepTrackerDialogsTest {

    private fun open(link: String, destination: Int): Pair<HomeActivity, NavHostFragment> {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // Navigating by Uri works only for a destination whose navigation graph entry declares
        // that deep link.
        host.navController.navigate(Uri.parse(link))
        settle { host.navController.currentDestination?.id == destination && host.childFragmentManager.fragments.any { it is DialogFragment && it.isResumed } }
        return activity to host
    }

    @Test
    fun theEnableDialogsSettingsOpensTheAppsSettingsPage() {
        val (activity, host) = open("bttr-meditation://sleep-tracker/enable", R.id.enableSleepTracker)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<EnableSleepTrackerDialog>().single()
        // btSettings is expected both to start the settings page and to close the dialog.
        dialog.requireBinding().btSettings.performClick()

        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data is a package-scheme Uri holding this app's package name, which is the form the
        // details settings page takes for one app.
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)
        settle { host.navController.currentDestination?.id != R.id.enableSleepTracker }
        assertTrue(host.navController.currentDestination?.id != R.id.enableSleepTracker)
    }

    @Test
    fun theWhatsNewDialogsEnableTurnsTheTrackerOnAndCloseOnlyCloses() {
        val (activity, host) = open("bttr-meditation://sleep-tracker/whats-new", R.id.whatsNewTracker)
        // The preferences come from the app's generated component, so they hold the value the
        // dialog's click writes.
        val preferences = ((activity.application as MeditationApp).generatedComponent() as AppComponentImpl).sleepPreferencesProvider.get()
        host.childFragmentManager.fragments.filterIsInstance<WhatsNewTrackerDialog>().single().requireBinding().ivClose.performClick()
        settle { host.navController.currentDestination?.id != R.id.whatsNewTracker }
        // Closing must leave the tracker off.
        assertFalse(preferences.isSleepTrackerEnabled())

        host.navController.navigate(Uri.parse("bttr-meditation://sleep-tracker/whats-new"))
        // The closed dialog may still be in the fragment list, so the new one is looked for among
        // those resumed and not being removed.
        settle { host.childFragmentManager.fragments.any { it is WhatsNewTrackerDialog && it.isResumed && !it.isRemoving } }
        // last() picks the newest dialog, the one opened by the second navigation.
        host.childFragmentManager.fragments.filterIsInstance<WhatsNewTrackerDialog>().last().requireBinding().btEnable.performClick()
        settle { host.navController.currentDestination?.id != R.id.whatsNewTracker }
        assertTrue(preferences.isSleepTrackerEnabled())
        val started = shadowOf(activity.application).allStartedServices.map { it.component?.className }
        // The started-service list is the failure message, so a failing run shows what was started
        // instead.
        assertTrue(started.toString(), SleepTrackerService::class.java.name in started)
    }
}
