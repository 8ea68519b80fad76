package com.jalvivo.bettermeditation.presentation.screens.onboarding

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.onboarding.goals.OnboardingItemsFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    private lateinit var host: NavHostFragment

    private fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** Lets the main looper and the store's threads run until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; screen: ${screen()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun OnboardingItemsFragment.pick(position: Int) {
        val list = view!!.findViewById<RecyclerView>(R.id.itemsList)
        waitFor("the answers") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aNewUserContinuesFromTheWelcomeScreenToTheGoalsAndPicksSeveral() {
        BackendStubServer.url
        val activity = startFromLauncher(null).get() as HomeActivity
        host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        waitFor("the welcome screen") { screen() is OnboardingWelcomeFragment }

        (screen() as OnboardingWelcomeFragment).binding.tvContinueWithoutEmail.performClick()
        waitFor("the goals") { screen() is OnboardingItemsFragment }
        val goals = screen() as OnboardingItemsFragment
        val title = goals.view!!.findViewById<android.widget.TextView>(R.id.tvTitle)
        val next = goals.view!!.findViewById<android.view.View>(R.id.btnContinue)
        waitFor("the goals' title") { title.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.onboarding_goals_title), title.text.toString())
        // Goals are a multiple choice: nothing picked, no next; two picked, both marked.
        assertFalse(next.isEnabled)
        goals.pick(0)
        goals.pick(2)
        waitFor("the picked goals") { next.isEnabled }
        val list = goals.view!!.findViewById<RecyclerView>(R.id.itemsList)
        waitFor("the marks") { list.getChildAt(0).isSelected && list.getChildAt(2).isSelected }
        assertFalse(list.getChildAt(1).isSelected)
        val state = activity.stateMachine.stateFlowable.test()
        activity.stateMachine.dispatch(app.redux.action.DeepLinkAction.DeepLinkNone)
        val params = state.awaitCount(1).values().first().onboardingState.userParams
        assertEquals(listOf("sleep", "anxiety"), params.goals.map { it.analyticsName })
        assertTrue(params.experience == null && params.achieve.isEmpty())
    }
}
