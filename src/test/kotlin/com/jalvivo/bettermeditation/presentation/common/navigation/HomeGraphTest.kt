/*
 * Inflates the real home navigation graph and checks that links built from the deep_link_* string
 * templates resolve to the expected destinations with parsed arguments. The local open helper
 * fills a template with fillUriTemplate, builds a NavDeepLinkRequest and asks the graph for its
 * best match. The assertions then read the matched destination's id, or its parent's id for links
 * into nested graphs, and its arguments.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeGraphTest {

    // The deep links that the navigators fill from the deep_link_* strings open their screens with
    // the arguments that the screens read.
    @Test
    fun filledDeepLinksOpenTheirDestinationsWithArguments() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Inflation needs a navigator for every node kind the XML uses, so graph, activity,
        // fragment and dialog navigators all share this one provider.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ActivityNavigator(activity))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graph = NavInflater(activity, provider).inflate(R.xml.home_graph)
        // The !! turns a link that matches no destination into a failure at the call site.
        fun open(link: Int, vararg fillIns: String) = graph.matchDeepLink(
            NavDeepLinkRequest.Builder.fromUri(fillUriTemplate(activity.getString(link), *fillIns)).build()
        )!!

        // The fill-ins go into the template's placeholders, and the matched arguments already hold
        // breathingSessionId as the Int 3.
        val practice = open(R.string.deep_link_breath_practice, "3", "HOME")
        assertEquals(R.id.breathingPractice, practice.destination.id)
        assertEquals(3, practice.matchingArgs!!.getInt("breathingSessionId"))
        val policies = open(R.string.deep_link_policies, "Terms", "https://app.example/terms")
        assertEquals(R.id.fragmentPolicies, policies.destination.id)
        assertEquals("https://app.example/terms", policies.matchingArgs!!.getString("pageUrl"))
        val login = open(R.string.deep_link_log_in, "LOGIN", "PROFILE")
        assertEquals(R.id.auth_graph, login.destination.parent!!.id)
        // The type argument is compared through toString, so the check does not depend on the
        // class the graph gives it.
        assertEquals("LOGIN", login.matchingArgs!!.get("type").toString())
        assertEquals(R.id.fragmentForMe, open(R.string.deep_link_self_help_plan, "breath").destination.id)
        assertEquals(R.id.onboarding_graph, open(R.string.deep_link_onboarding_items).destination.parent!!.id)
    }
}
