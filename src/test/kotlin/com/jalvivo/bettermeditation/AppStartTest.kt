package com.jalvivo.bettermeditation

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLink
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensHomeAndANewUserLeavesTheSplashForTheOnboardingWithTheTabsHidden() {
        val activity = startFromLauncher(null).get() as FragmentActivity
        assertTrue(activity is HomeActivity)
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // The user's status (no agreement yet) and the unpaid subscription status lead NavigationMiddleware to the onboarding.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is OnboardingWelcomeFragment)
        // The onboarding is no main screen: the home state hides the tabs.
        assertEquals(View.GONE, (activity as HomeActivity).binding.bottomNavigationView.visibility)
    }

    @Test
    fun deepLinkAsIntentDataReachesTheStoreOnce() {
        val activity = startFromLauncher("bttr-meditation://affirmation").get() as HomeActivity
        // The store replays no state: the next action (one that no reducer changes) shows the current one.
        val states = activity.stateMachine.stateFlowable.test()
        activity.stateMachine.dispatch(DeepLinkAction.DeepLinkNone)
        val state = states.awaitCount(1).values().first()
        assertEquals(AffirmationDeepLink("bttr-meditation://affirmation"), state.navigationState.deeplink)
        // The app's own link is taken off the intent, so it is not dispatched again.
        assertNull(activity.intent.data)
    }
}
