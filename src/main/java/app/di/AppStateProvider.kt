/*
 * Assembles the root ApplicationState from the five state slices the injector resolves, so the
 * application state starts from whatever those slices hold.
 */
package app.di

import app.inject.Provider
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.redux.core.state.NavigationState
import com.jalvivo.bettermeditation.redux.core.state.OnboardingState
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import com.jalvivo.bettermeditation.redux.core.state.SoundState

/**
 * Parameters arrive in a different order from the constructor call, for example playerState comes
 * first here but is passed after navigationState; named arguments keep each slice on its own
 * field.
 */
object AppStateProvider : Provider {
    /**
     * Each slice goes to ApplicationState by name; the other slices keep their defaults.
     */
    @JvmStatic
    fun provideAppState(
        playerState: PlayerState,
        soundState: SoundState,
        navigationState: NavigationState,
        emailAuthState: EmailAuthState,
        onboardingState: OnboardingState,
    ): ApplicationState = ApplicationState(
        navigationState = navigationState,
        playerState = playerState,
        soundState = soundState,
        emailAuthState = emailAuthState,
        onboardingState = onboardingState
    )
}
