package app.di

import app.inject.Provider
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.redux.core.state.NavigationState
import com.jalvivo.bettermeditation.redux.core.state.OnboardingState
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import com.jalvivo.bettermeditation.redux.core.state.SoundState

object AppStateProvider : Provider {
    /**
     * The arguments follow the ApplicationState constructor order, which puts navigationState
     * first. This differs from the parameter order here.
     */
    @JvmStatic
    fun provideAppState(
        playerState: PlayerState,
        soundState: SoundState,
        navigationState: NavigationState,
        emailAuthState: EmailAuthState,
        onboardingState: OnboardingState,
    ): ApplicationState = ApplicationState(
        navigationState,
        playerState,
        soundState,
        emailAuthState,
        onboardingState
    )
}
