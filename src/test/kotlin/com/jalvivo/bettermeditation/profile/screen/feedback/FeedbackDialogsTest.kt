/*
 * Runs the app under Robolectric, opens the profile by its deep link and taps its leave-feedback
 * row, then follows each answer of that dialog to the intent it starts. The shared helper returns
 * the activity and the main nav host to the test. Dialogs are looked up among the host's child
 * fragments, and each wait goes through settle before the started intent is taken from
 * Robolectric's shadow.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback

import android.content.Intent
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.profile.screen.feedback.contactus.ContactUsDialogFragment
import com.jalvivo.bettermeditation.profile.screen.feedback.feedback.LeaveFeedbackDialogFragment
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the profile, the leave-feedback question's "rate" opens the app's store page, and its "write to us" opens the
 * contact-us dialog, whose message goes out by e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackDialogsTest {

    /**
     * Runs once before any test in the class. Reading the url only makes the BackendStubServer
     * object initialize.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    /** Starts the app, opens the profile and its leave-feedback question. */
    private fun openFeedbackQuestion(): Pair<HomeActivity, NavHostFragment> {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(activity.getString(R.string.deep_link_profile).toUri())
        // runCatching turns a failed cast or an unreadable view into false, since the primary
        // fragment is not yet the profile while navigation settles.
        settle { runCatching { (host.childFragmentManager.primaryNavigationFragment as ProfileFragment).binding.tvLeaveFeedback.isShown }.getOrDefault(false) }

        (host.childFragmentManager.primaryNavigationFragment as ProfileFragment).binding.tvLeaveFeedback.performClick()
        // The dialog is found in the host's fragment list, not as its primary navigation fragment.
        settle { host.childFragmentManager.fragments.any { it is LeaveFeedbackDialogFragment } }
        return activity to host
    }

    @Test
    fun ratingTheAppOpensItsStorePage() {
        val (activity, host) = openFeedbackQuestion()
        host.childFragmentManager.fragments.filterIsInstance<LeaveFeedbackDialogFragment>().single().binding.tvPositiveBtn.performClick()
        // Waits for the dialog to close before taking the started intent. nextStartedActivity
        // removes that intent from the recorded queue and gives null if none was started.
        settle { host.childFragmentManager.fragments.none { it is LeaveFeedbackDialogFragment } }

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.jalvivo.bettermeditation", store.dataString)
    }

    @Test
    fun aMessageWrittenAfterTheFeedbackQuestionIsMailedToSupport() {
        val (_, host) = openFeedbackQuestion()
        host.childFragmentManager.fragments.filterIsInstance<LeaveFeedbackDialogFragment>().single().binding.tvNegativeBtn.performClick()
        settle { host.childFragmentManager.fragments.any { it is ContactUsDialogFragment } }
        val contactUs = host.childFragmentManager.fragments.filterIsInstance<ContactUsDialogFragment>().single()
        contactUs.binding.etFeedback.setText("The timer stops early")
        contactUs.binding.tvSendFeedback.performClick()
        settle { host.childFragmentManager.fragments.none { it is ContactUsDialogFragment } }

        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        // The mail body begins with the typed text and also carries the source line for the
        // profile.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The timer stops early"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Source: profile"))
        // Writing to us leaves neither the contact-us dialog nor the feedback question open.
        assertTrue(host.childFragmentManager.fragments.none { it is LeaveFeedbackDialogFragment })
    }
}
