/*
 * Drives the real HomeActivity under Robolectric, with the stub back end, to reach ProfileFragment
 * by its deep link and run the log-out and log-in flows. openProfile must run first in each test.
 * It registers a user or a guest, starts the app, waits past the onboarding and sets the activity
 * and host that the assertions read. Each flow clicks a profile control, waits for its
 * confirmation dialog among the host's child fragments and presses its Yes button. It then checks
 * the stored tokens, the activity's finish and restart intent, or the destination that opens.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogInDialog
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmLogOutDialog
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailAuthFragment
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailAuthFragmentArgs
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.registerBeforeStart
import com.jalvivo.bettermeditation.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The profile screen, opened by its deep link, logs a signed-up user out, and a guest in, through their confirmations. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {

    /**
     * Reading the property initializes the BackendStubServer object once, before any test in the
     * class runs; the value itself is unused.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    /**
     * The encrypted preferences that hold the app's header tokens; the tests read the refresh and
     * access entries from it directly.
     */
    private val tokens = (app.generatedComponent() as AppComponentImpl).headerTokenProvider.get().encryptedPreferences

    private lateinit var activity: HomeActivity
    private lateinit var host: NavHostFragment

    /** A user who accepted the terms (and signed up, on the back end's stand-in, unless a guest) opens the profile. */
    private fun openProfile(signUp: Boolean): ProfileFragment {
        // A random UUID makes each signed-up address distinct, and null registers a guest with no
        // address.
        registerBeforeStart(if (signUp) "bo-${UUID.randomUUID()}@example.com" else null)
        activity = startFromLauncher(null).get() as HomeActivity
        host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // The start leads a new user to the onboarding first; the profile is opened after it.
        awaitWelcome(host)
        host.navController.navigate(activity.getString(R.string.deep_link_profile).toUri())
        // The cast on the return line relies on this wait having seen ProfileFragment as the
        // primary fragment.
        settle { host.childFragmentManager.primaryNavigationFragment is ProfileFragment }
        return host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    @Test
    fun logOutFromTheProfileClearsTheAccountAndRestartsTheApp() {
        val binding = openProfile(signUp = true).binding
        assertNotNull(tokens.getString("refresh", null))
        settle { binding.btnLogIn.visibility == View.GONE }
        assertEquals(View.VISIBLE, binding.tvLogOut.visibility)

        binding.tvLogOut.performClick()
        settle { host.childFragmentManager.fragments.any { it is ConfirmLogOutDialog } }
        // single() fails the test if the dialog is absent or shown more than once.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<ConfirmLogOutDialog>().single()
        dialog.binding.btnYes.performClick()

        // The back end ends the session, the tokens are cleared and the app starts again from its launcher.
        settle { tokens.getString("access", null) == null }
        assertNull(tokens.getString("access", null))
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Infix and binds tighter than !=, so this checks the clear-task bit of the intent the
        // activity started next.
        assertTrue(shadowOf(activity).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aGuestLogsInThroughTheConfirmation() {
        val binding = openProfile(signUp = false).binding
        // A guest's profile shows the log-in button; isShown also requires every parent of the
        // button to be visible.
        settle { binding.btnLogIn.isShown }
        binding.btnLogIn.performClick()
        settle { host.childFragmentManager.fragments.any { it is ConfirmLogInDialog } }
        host.childFragmentManager.fragments.filterIsInstance<ConfirmLogInDialog>().single().binding.btnYes.performClick()

        // Continuing opens the e-mail log-in screen.
        settle { host.childFragmentManager.primaryNavigationFragment is EmailAuthFragment }
        val login = host.childFragmentManager.primaryNavigationFragment as EmailAuthFragment
        assertEquals(EmailAuthType.LOGIN, EmailAuthFragmentArgs.fromBundle(login.requireArguments()).authType)
        // By the time the log-in screen is primary, the confirmation must have closed.
        assertTrue(host.childFragmentManager.fragments.none { it is ConfirmLogInDialog })
    }
}
