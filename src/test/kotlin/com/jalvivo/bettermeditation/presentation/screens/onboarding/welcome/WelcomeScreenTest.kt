/*
 * Starts the app to the onboarding welcome screen and checks where its account buttons and policy
 * links navigate. Each local helper taps, waits with `settle` until the destination is shown, and
 * reads the destination's arguments or toolbar title. It then pops back and waits for the welcome
 * screen again, so the second call in a test starts where the first did. `startBackend`
 * initialises the back-end object once per class. The controller kept in `started` is handed to
 * `closeApp` after each test.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome

import android.app.Activity
import android.text.Spanned
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.LinkClickSpan
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailAuthFragment
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.EmailAuthFragmentArgs
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.policies.PoliciesFragment
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Accessing the property only forces the object to initialise; the value is discarded.
            BackendStubServer.url
        }
    }

    /**
     * Stays null if a test fails before launching; `closeApp` receives whatever was stored.
     */
    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    // "I already have an account" opens the e-mail log-in; "Get started" opens the e-mail sign-up.
    @Test
    fun theAccountButtonsOpenLogInAndSignUp() {
        started = startFromLauncher(null)
        val host = (started!!.get() as HomeActivity).supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // Reads the host's current destination fragment each time it is called, so it follows
        // navigation.
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        awaitWelcome(host)

        fun authTypeAfterTapping(button: (OnboardingWelcomeFragment) -> android.view.View): EmailAuthType {
            button(screen() as OnboardingWelcomeFragment).performClick()
            settle { screen() is EmailAuthFragment }
            // The auth type is read back from the destination's own navigation arguments through
            // the generated Args class.
            val type = EmailAuthFragmentArgs.fromBundle((screen() as EmailAuthFragment).requireArguments()).authType
            // Popping back returns to the welcome screen, so the next tap finds it.
            host.navController.popBackStack()
            settle { screen() is OnboardingWelcomeFragment }
            return type
        }
        assertEquals(EmailAuthType.LOGIN, authTypeAfterTapping { it.binding.btnRegistered })
        assertEquals(EmailAuthType.REGISTRATION, authTypeAfterTapping { it.binding.btnRegister })
    }

    // The welcome's privacy-policy and terms links open the policies page with their titles.
    @Test
    fun theWelcomesLinksOpenThePrivacyPolicyAndTheTerms() {
        started = startFromLauncher(null)
        val activity = started!!.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        awaitWelcome(host)

        fun titleAfterTappingLink(index: Int): String {
            // The link is chosen by its index among the LinkClickSpans that `getSpans` returns
            // over the whole text. The assertions below expect index 0 to be the privacy policy
            // and index 1 the terms.
            val policy = (screen() as OnboardingWelcomeFragment).binding.tvPolicy
            (policy.text as Spanned).getSpans(0, policy.text.length, LinkClickSpan::class.java)[index].onClick(policy)
            settle { screen() is PoliciesFragment }
            // The policies page shows which document it holds through its toolbar title.
            val title = (screen() as PoliciesFragment).binding.toolbar.title.toString()
            host.navController.popBackStack()
            settle { screen() is OnboardingWelcomeFragment }
            return title
        }
        assertEquals(activity.getString(R.string.privacy_policy), titleAfterTappingLink(0))
        assertEquals(activity.getString(R.string.terms), titleAfterTappingLink(1))
    }
}
