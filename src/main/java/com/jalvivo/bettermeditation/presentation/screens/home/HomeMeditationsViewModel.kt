package com.jalvivo.bettermeditation.presentation.screens.home

import androidx.lifecycle.ViewModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.deeplink.mapper.NavigationDeepLinkMapper
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthStatus
import com.jalvivo.bettermeditation.repository.cleardata.LogoutUserUseCase
import app.auth3.AuthSession
import io.reactivex.disposables.a_2
import io.reactivex.internal.observers.CallbackCompletableObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.reactive.asFlow
import action.ActionStreams

/**
 * Builds HomeViewState again from every ApplicationState the state machine emits.
 */
class HomeMeditationsViewModel(
    val logoutUserUseCase: LogoutUserUseCase,
    val stateMachine: ActionStreams,
    val homeViewStateMapper: HomeScreenConfig,
    val intercomManager: AuthSession,
    val navigationMapper: NavigationDeepLinkMapper
) : ViewModel() {

    /**
     * Holds the state subscription, which is disposed in onCleared so no state is processed after
     * the view model is gone.
     */
    val disposables = a_2()

    /**
     * Initial value until the first state arrives. The animation step starts at 1 and the
     * interstitial prompt starts at true.
     */
    val viewState = MutableStateFlow(
        HomeViewState(
            shouldShowBottomNavigation = false,
            shouldPerformToolbarAnimation = false,
            shouldShowAuthScreen = false,
            shouldShowOnboarding = false,
            shouldShowOnboardingBackground = false,
            onboardingBackgroundAnimationRes = 1,
            shouldShowGradient = false,
            shouldPromptNotificationPermission = false,
            shouldPromptPremiumInterstitial = true
        )
    )

    val viewStateFlow = stateMachine.stateFlowable().asFlow()

    var disposable: CallbackCompletableObserver? = null

    init {
        disposables.plusAssign(
            stateMachine.stateObservable()
                .i(FunctionConsumer<ApplicationState> { processState(it) })
        )
    }

    override fun onCleared() {
        disposables.e()
        disposable?.dispose()
        super.onCleared()
    }

    private fun processState(state: ApplicationState) {

        val destinationId = state.navigationState.destinationId

        // Debug screens suppress the auth screen, onboarding and its background, whatever the
        // onboarding step.
        val isDebugFragmentId = destinationId in homeViewStateMapper.debugFragmentIds

        val shouldShowAuthScreen = !isDebugFragmentId &&
                when (state.onboardingState.currentScreen) {
                    // On the goals step, the auth screen shows only for an anonymous user who is
                    // not already on registration.
                    OnboardingScreen.GoalsScreen -> with(state.emailAuthState) {
                        currentScreen != EmailAuthScreen.REGISTRATION &&
                                lastStatus == EmailAuthStatus.ANONYMOUS
                    }
                    OnboardingScreen.AchieveScreen,
                    OnboardingScreen.ExperienceScreen,
                    OnboardingScreen.ContentScreen -> true
                    else -> false
                }

        // Onboarding shows while the current step's answer is still missing. For example, the
        // goals step with goals already chosen gives false.
        val shouldShowOnboarding = !isDebugFragmentId &&
                destinationId != homeViewStateMapper.onboardingExcludedFragmentId &&
                when (state.onboardingState.currentScreen) {
                    OnboardingScreen.WelcomeScreen -> true
                    OnboardingScreen.GoalsScreen -> state.onboardingState.userParams.goals.isEmpty()
                    OnboardingScreen.ExperienceScreen -> state.onboardingState.userParams.experience == null
                    OnboardingScreen.AchieveScreen -> state.onboardingState.userParams.achieve.isEmpty()
                    OnboardingScreen.ContentScreen -> state.onboardingState.userParams.content.isEmpty()
                    else -> false
                }

        val shouldShowOnboardingBackground = !isDebugFragmentId &&
                when (state.onboardingState.currentScreen) {
                    OnboardingScreen.GoalsScreen,
                    OnboardingScreen.AchieveScreen,
                    OnboardingScreen.ExperienceScreen,
                    OnboardingScreen.ContentScreen -> true
                    else -> false
                }

        // Step of the onboarding background, 0 when no onboarding screen is shown
        val onboardingBackgroundAnimationRes = when (state.onboardingState.currentScreen) {
            OnboardingScreen.GoalsScreen -> 1
            OnboardingScreen.AchieveScreen -> 4
            OnboardingScreen.ExperienceScreen -> 2
            OnboardingScreen.ContentScreen -> 3
            else -> 0
        }

        // Every field is derived again from the current state and settings, so nothing carries
        // over from the previous view state. The gradient is hidden only on the auth and
        // onboarding graphs, and the interstitial prompt is only asked for before launch.
        viewState.value = HomeViewState(
            shouldShowBottomNavigation = destinationId in homeViewStateMapper.mainFragmentIds,
            shouldPerformToolbarAnimation = !homeViewStateMapper.preferences.isToolbarAnimationShown(),
            shouldShowAuthScreen = shouldShowAuthScreen,
            shouldShowOnboarding = shouldShowOnboarding,
            shouldShowOnboardingBackground = shouldShowOnboardingBackground,
            onboardingBackgroundAnimationRes = onboardingBackgroundAnimationRes,
            shouldShowGradient = state.navigationState.graphId
                .run { this != R.id.auth_graph && this != R.id.onboarding_graph },
            shouldPromptNotificationPermission = homeViewStateMapper.preferences.shouldPromptNotificationPermission(),
            shouldPromptPremiumInterstitial = !state.navigationState.isLaunched
        )
    }
}
