package com.jalvivo.bettermeditation.presentation.screens.policies

import android.os.Looper
import android.view.View
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import app.policies.PoliciesLinksContainer
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile's terms link opens the policies page with the terms; the page, reached by its deep link,
 * stays on top (a deep link no longer counts as the onboarding's privacy link). The licences row opens the app's own page.
 */
@RunWith(RobolectricTestRunner::class)
class PoliciesScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    /** Taps the profile's [row] once it shows and waits for the policies page that it opens. */
    private fun openFromProfile(host: NavHostFragment, row: Int): PoliciesFragment {
        fun shown() = (host.childFragmentManager.primaryNavigationFragment as? ProfileFragment)?.view?.findViewById<View>(row)
        settle { shown()?.isShown == true }
        shown()!!.performClick()
        settle { host.childFragmentManager.primaryNavigationFragment is PoliciesFragment }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return host.childFragmentManager.primaryNavigationFragment as PoliciesFragment
    }

    @Test
    fun theTermsLinkOpensTheTerms() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(activity.getString(R.string.deep_link_profile).toUri())
        val page = openFromProfile(host, R.id.tvTerms)
        assertEquals(activity.getString(R.string.terms), page.binding.toolbar.title.toString())
        assertEquals(PoliciesLinksContainer().termsLink, shadowOf(page.binding.webView).lastLoadedUrl)

        // The third-party licences are a page that the app holds.
        host.navController.popBackStack()
        val licences = openFromProfile(host, R.id.tvThirdParty)
        assertEquals(activity.getString(R.string.third_party_license_notice), licences.binding.toolbar.title.toString())
        val link = shadowOf(licences.binding.webView).lastLoadedUrl
        assertEquals(PoliciesLinksContainer().thirdPartyTermsLink, link)
        assertTrue(activity.assets.open(link.removePrefix("file:///android_asset/")).reader().readText().contains("Apache License 2.0"))
    }
}
