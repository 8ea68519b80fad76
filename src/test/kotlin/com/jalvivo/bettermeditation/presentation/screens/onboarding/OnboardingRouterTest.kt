/*
 * Checks how OnboardingRouter maps onboarding screens to navigation calls. It uses a Mockito
 * NavController handed over through an inline NavControllerHolder, which runs each request at
 * once. Every `openScreen` call can therefore be verified right after it on the mock. A screen
 * outside the question sequence must cause no navigation at all.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import android.content.res.Resources
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.policies.DefaultPoliciesLinksProvider
import com.jalvivo.bettermeditation.ActionShowItems
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.verifyNoInteractions

class OnboardingRouterTest {
    private val navController = mock(NavController::class.java)
    private val holder = object : NavControllerHolder {
        // Runs the block synchronously, so navigation happens before `verify` looks at the mock.
        override fun requestController(block: (NavController) -> Unit) = block(navController)
        override fun setController(controller: NavHostController) = Unit
        override fun release() = Unit
    }
    /**
     * A mocked Resources is enough here, since the verified calls use only action objects and ids.
     */
    private val router = OnboardingRouter(OnboardingNavigator(holder, mock(Resources::class.java)), DefaultPoliciesLinksProvider())

    @Test
    fun eachQuestionScreenLeadsToTheNextSelectionAndExperienceToCalculating() {
        router.openScreen(OnboardingScreen.WelcomeScreen)
        // The welcome screen leads to the goals selection. Each following screen leads to the next
        // selection type.
        verify(navController).navigate(ActionShowItems(SelectionType.GOALS))
        router.openScreen(OnboardingScreen.GoalsScreen)
        verify(navController).navigate(ActionShowItems(SelectionType.EXPERIENCE))
        // The achieve screen is expected to open the achieve selection.
        router.openScreen(OnboardingScreen.AchieveScreen)
        verify(navController).navigate(ActionShowItems(SelectionType.ACHIEVE))
        router.openScreen(OnboardingScreen.ExperienceScreen)
        // The experience screen navigates by the raw action id to calculating, not through an
        // ActionShowItems object.
        verify(navController).navigate(R.id.action_show_calculating)
    }

    @Test
    fun screensOutsideTheQuestionsOpenNothing() {
        router.openScreen(OnboardingScreen.SubscriptionScreen)
        // `verifyNoInteractions` fails on any call to the NavController, including calls that are
        // not navigation.
        verifyNoInteractions(navController)
    }
}
