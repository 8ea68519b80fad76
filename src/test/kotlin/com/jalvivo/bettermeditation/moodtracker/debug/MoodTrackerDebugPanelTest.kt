/*
 * Starts the app from the launcher, waits for the welcome screen, and navigates by deep link to
 * the mood tracker's debug panel. It then taps the panel's add button and checks that the mood
 * repository goes from no entries to exactly one. The activity controller is closed in `finally`,
 * so a failed assertion still closes the app.
 */
package com.jalvivo.bettermeditation.moodtracker.debug

import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoodTrackerDebugPanelTest {

    // The panel opens by its deep link, and its "Add item" stores a new (good) mood through the store's debug middleware.
    @Test
    fun theDebugPanelsAddItemStoresAMood() {
        val started = startFromLauncher(null)
        try {
            val activity = started.get()
            val host = activity.supportFragmentManagerHost()
            awaitWelcome(host)
            // Navigation waits for the welcome screen; before it, the host may not yet be ready to
            // take the deep link.
            host.navController.navigate(activity.getString(R.string.mood_tracker_debug_deeplink).toUri())
            val root = activity.window.decorView
            // Polls layout until the add button exists, so the tap below never hits an empty tree.
            settle { layOut(root); clickableWithText(root, "👍 Add item") != null }
            val repository = ((activity.application as MeditationApp).generatedComponent() as AppComponentImpl).moodTrackerRepositoryProvider.get()
            // The empty count before the tap proves that the later entry comes from the tap; every
            // read uses the same Long.MAX_VALUE argument.
            assertEquals(0, runBlocking { repository.getDayMoods(Long.MAX_VALUE) }.size)

            clickableWithText(root, "👍 Add item")!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Waits for any entry; the assertion after it pins exactly one, so a doubled add
            // fails.
            settle { runBlocking { repository.getDayMoods(Long.MAX_VALUE) }.isNotEmpty() }
            assertEquals(1, runBlocking { repository.getDayMoods(Long.MAX_VALUE) }.size)
        } finally {
            closeApp(started)
        }
    }

    /**
     * Throws a ClassCastException if the activity is not a FragmentActivity or the fragment under
     * that id is not a NavHostFragment.
     */
    private fun android.app.Activity.supportFragmentManagerHost() =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
}
