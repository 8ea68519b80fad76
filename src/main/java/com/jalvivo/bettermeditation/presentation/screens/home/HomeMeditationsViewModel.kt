/*
 * Turns each ApplicationState the store emits into a HomeScreenState of visibility flags for the
 * activity, and forwards the store's message effects as one-off HomeMessages. Both subscriptions
 * start in init and are held in disposables until onCleared. processState derives every flag from
 * two inputs, the current onboarding screen and the navigation destination. Debug destinations
 * suppress the auth and onboarding flags. Other classes reach the store and session through this
 * model, as LogoutRunnable does.
 */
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.reactive.asFlow
import action.ActionStreams
import messages.HomeMessage
import effect.MessageEffect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Builds HomeScreenState again from every ApplicationState the state machine emits.
 */
class HomeMeditationsViewModel(
    val logoutUserUseCase: LogoutUserUseCase,
    val stateMachine: ActionStreams,
    val homeViewStateMapper: HomeScreenConfig,
    val intercomManager: AuthSession,
    val navigationMapper: NavigationDeepLinkMapper
) : ViewModel() {

    val disposables = CompositeDisposable()

    /** What the activity shows; loading until the first state arrives. */
    val state = MutableStateFlow(HomeScreenState())

    /** One-off messages that the activity shows as they come. */
    val messages = MutableSharedFlow<HomeMessage>()

    /** The store that the activity dispatches to. */
    val store get() = stateMachine

    /**
     * A Flow over the same state stream; each collector opens its own subscription, separate from
     * the one made in init.
     */
    val viewStateFlow = stateMachine.stateFlowable.asFlow()

    var disposable: Disposable? = null

    init {
        disposables.plusAssign(
            stateMachine.stateFlowable
                .subscribe(FunctionConsumer<ApplicationState> { processState(it) })
        )
        // The store's messages (a refused sign-in, a created account...) reach the activity's snackbar.
        disposables.plusAssign(
            stateMachine.messageEffects
                .ofType(MessageEffect.ShowMessage::class.java)
                .subscribe { viewModelScope.launch { messages.emit(HomeMessage.ShowMessage(it.message)) } }
        )
    }

    /**
     * Disposing before super ends both store subscriptions, so processState and message forwarding
     * stop once the model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        disposable?.dispose()
        super.onCleared()
    }

    /**
     * On debug destinations every flag except the bottom bar and progressStep is false; those two
     * ignore that check.
     */
    private fun processState(state: ApplicationState) {

        val destinationId = state.navigationState.destinationId

        val isDebugFragmentId = destinationId in homeViewStateMapper.debugFragmentIds

        // Feeds the toolbar: on Goals only for an anonymous user who is not on registration, so an
        // anonymous user on registration gets no toolbar, and on the later three steps always.
        val shouldShowAuthScreen = !isDebugFragmentId &&
                when (state.onboardingState.currentScreen) {
                    OnboardingScreen.GoalsScreen -> with(state.emailAuthState) {
                        currentScreen != EmailAuthScreen.REGISTRATION &&
                                lastStatus == EmailAuthStatus.ANONYMOUS
                    }
                    OnboardingScreen.AchieveScreen,
                    OnboardingScreen.ExperienceScreen,
                    OnboardingScreen.ContentScreen -> true
                    else -> false
                }

        // Skip shows on Welcome always and on each later step only until its answer is set, e.g.
        // Goals with empty goals shows it and with any goal hides it; the policies destination
        // hides it.
        val shouldShowOnboarding = !isDebugFragmentId &&
                destinationId != homeViewStateMapper.policiesFragmentId &&
                when (state.onboardingState.currentScreen) {
                    OnboardingScreen.WelcomeScreen -> true
                    OnboardingScreen.GoalsScreen -> state.onboardingState.userParams.goals.isEmpty()
                    OnboardingScreen.ExperienceScreen -> state.onboardingState.userParams.experience == null
                    OnboardingScreen.AchieveScreen -> state.onboardingState.userParams.achieve.isEmpty()
                    OnboardingScreen.ContentScreen -> state.onboardingState.userParams.content.isEmpty()
                    else -> false
                }

        // Progress bar and leaflets share this flag; Welcome is left out, so it shows neither.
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
            // This gives the progress order Goals 1, Experience 2, Content 3, Achieve 4, not the
            // order of the branches.
            OnboardingScreen.GoalsScreen -> 1
            OnboardingScreen.AchieveScreen -> 4
            OnboardingScreen.ExperienceScreen -> 2
            OnboardingScreen.ContentScreen -> 3
            else -> 0
        }

        // Every field is derived again from the current state, so nothing carries over from the
        // previous screen state. The onboarding steps are shown out of 4.
        this.state.value = HomeScreenState(
            isLoading = false,
            isBottomNavigationVisible = destinationId in homeViewStateMapper.mainFragmentIds,
            isToolbarVisible = shouldShowAuthScreen,
            isSkipVisible = shouldShowOnboarding,
            isProgressVisible = shouldShowOnboardingBackground,
            progressStep = onboardingBackgroundAnimationRes,
            areLeafletsVisible = shouldShowOnboardingBackground
        )
    }
}
