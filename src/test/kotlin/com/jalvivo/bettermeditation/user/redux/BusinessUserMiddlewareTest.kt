/*
 * Tests the business-user middleware's handlers and effects. Each is fed a single action and a
 * fixed state, and their outputs are merged and collected into one list. The repository mock
 * drives the fetch of the company's properties. The event dispatcher mock receives messages that
 * are emitted directly rather than returned as actions, so those are checked with verify. One test
 * covers fetching the properties once a user has loaded, the other the user-limit message on the
 * goals screen.
 */
package com.jalvivo.bettermeditation.user.redux

import action.ActionSource
import app.auth.AuthRepository
import app.business2.BusinessUserProperties
import app.redux.action.Action
import app.redux.action.EmptyEventC
import app.redux.action.UpdatePropertiesStatus
import app.redux.action.UserStatusAction
import app.usecase.FetchUseCase
import app.user.model.Account
import app.user.model.User
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.user.model.business.BusinessUserStatus
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.OnboardingState
import com.jalvivo.bettermeditation.redux.core.state.PropertiesState
import com.jalvivo.bettermeditation.redux.core.state.UserState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import effect.MessageEffect
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import preferences.Preferences
import presenter.Presenter
import ui.message.UiMessage

class BusinessUserMiddlewareTest {
    /**
     * Its fetch is stubbed separately in each test.
     */
    private val repository = mock(AuthRepository::class.java)
    /**
     * Messages emitted here never appear in the list that run returns; they are checked by
     * verifying the mock.
     */
    private val eventDispatcher = mock(ActionSource::class.java)
    private val middleware = BusinessUserMiddleware(
        FetchUseCase(repository), eventDispatcher, mock(Preferences::class.java),
        BusinessUserAnalytics(mock(Analytics::class.java), mock(Presenter::class.java))
    )
    /**
     * An email user with id 5.
     */
    private val user = User(5, false, emptyList(), emptyList(), emptyList(), Account.EmailAccount("bo@example.org", true))

    /**
     * Applies each listed handler and effect to a single-item stream of the action, with the state
     * supplier always returning the given state. The results are merged and collected by blocking
     * until every stream completes. The assertions depend on the order in which items are emitted.
     */
    private fun run(action: Action, state: ApplicationState = ApplicationState()): List<Action> = with(middleware) {
        listOf(businessPropertiesLoadedHandler, requestBusinessUserPropertiesHandler, eventDispatchEffect, userLimitEffect, analyticsEffect, userLimitHandler)
            .map { it(Observable.just(action)) { state } }.let { Observable.merge(it) }.toList().blockingGet()
    }

    // A loaded user's company properties are fetched (a failure is kept as the error), then the agreement dialog is dismissed.
    @Test
    fun aLoadedUsersBusinessPropertiesAreFetched() {
        val properties = BusinessUserProperties(BusinessUserStatus.EXCEEDED, "Acme")
        // The fetch is a suspend function, so it is stubbed inside runBlocking.
        runBlocking { `when`(repository.fetchAccountInfo()).thenReturn(properties) }
        val loaded = UserStatusAction.UpdateUserStatus(UserStatus.Loaded(user, true))
        // Expected order: PropertiesEmpty first, then the loaded properties, then
        // AgreementDismiss.
        assertEquals(
            listOf(UpdatePropertiesStatus(PropertiesState.PropertiesEmpty), UpdatePropertiesStatus(PropertiesState.PropertiesLoaded(properties)),
                UserStatusAction.AgreementDismiss),
            run(loaded)
        )
        val failure = IllegalStateException("offline")
        // The fetch now fails with this exception.
        runBlocking { `when`(repository.fetchAccountInfo()).thenAnswer { throw failure } }
        // Index 1 is where the loaded properties appeared before. On failure the exception takes
        // that place as PropertiesError, and PropertiesEmpty still comes first.
        assertEquals(UpdatePropertiesStatus(PropertiesState.PropertiesError(failure)), run(loaded)[1])
    }

    // Loaded properties of a company over its limit show the limit message on the goals screen.
    @Test
    fun aCompanyOverItsLimitGetsTheLimitMessageOnTheGoalsScreen() {
        val properties = BusinessUserProperties(BusinessUserStatus.EXCEEDED, "Acme")
        // Loaded properties over the limit return only EmptyEventC.
        assertEquals(listOf(EmptyEventC), run(UpdatePropertiesStatus(PropertiesState.PropertiesLoaded(properties))))
        // The returned list is ignored here. The state holds the loaded EXCEEDED properties with
        // the goals screen current, and the effect is checked through the dispatcher.
        run(EmptyEventC, ApplicationState(
            userState = UserState(businessUserPropertiesStatus = PropertiesState.PropertiesLoaded(properties)),
            onboardingState = OnboardingState(currentScreen = OnboardingScreen.GoalsScreen)
        ))
        // Passes only if the dispatcher's emit received this message, with both string resources,
        // exactly once.
        verify(eventDispatcher).emit(MessageEffect.ShowMessage(UiMessage.ErrorMessage(
            R.string.business_to_business_company_user_limit_reached, R.string.business_to_business_contact_account_features
        )))
    }
}
