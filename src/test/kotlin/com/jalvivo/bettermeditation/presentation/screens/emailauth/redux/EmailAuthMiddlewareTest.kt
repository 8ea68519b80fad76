/*
 * Tests that one e-mail submit, run through every effect of the e-mail auth middleware, produces
 * the expected actions, navigation and error messages. The repository, navigator and analytics are
 * mocks, and the user use cases are real ones built over that mocked repository. All schedulers
 * are trampolines, so each submit finishes synchronously. Emitted effects build up in one shared
 * list across submits within a test, and the assertions read the latest one.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import action.ActionSource
import app.auth.AuthRepository
import app.provider2.ProviderFacade
import app.provider2.TopicsProvider
import app.redux.action.Action
import app.redux.action.AnalyticsEvent
import app.redux.action.EmailAuthAction
import app.redux.action.PurchaseEvent
import app.redux.action.UserStatusAction
import app.request.EmailAuthRequest
import app.user.model.Account
import app.user.model.User
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.user.interactor.user.FetchUserUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.RefreshUserUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.user.SaveUserSettingsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SyncSubscriptionUseCase
import com.jalvivo.bettermeditation.presentation.screens.emailauth.AuthNavigator
import com.jalvivo.bettermeditation.presentation.screens.emailauth.EmailAuthAnalytics
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import com.jalvivo.bettermeditation.repository.cleardata.ClearAllDataUseCase
import com.jalvivo.bettermeditation.user.redux.BusinessUserAnalytics
import effect.MessageEffect
import errors.NetworkErrorMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import retrofit2.HttpException
import retrofit2.Response
import ui.message.UiMessage

class EmailAuthMiddlewareTest {
    private val repository = mock(AuthRepository::class.java)
    private val navigator = mock(AuthNavigator::class.java)
    /**
     * Collects every effect the middleware emits through the dispatcher, in order; it is never
     * cleared within a test.
     */
    private val shown = mutableListOf<effect.Effect>()
    private val eventDispatcher = object : ActionSource {
        override val actionSubject = io.reactivex.subjects.PublishSubject.create<effect.Effect>()
        override fun emit(effect: effect.Effect) { shown += effect }
    }
    /**
     * A completed Completable observed on the trampoline, so subscribers finish on the calling
     * thread with no Android main looper.
     */
    private val done = CompletableObserveOn(Completable.complete(), Schedulers.trampoline())
    /**
     * Both data-clearing and subscription-sync stubs hand back this ready completion, so their
     * steps in the chain just pass through.
     */
    private val clear = mock(ClearAllDataUseCase::class.java).also { `when`(it.observeOnMainThread()).thenReturn(done) }
    private val sync = mock(SyncSubscriptionUseCase::class.java).also { `when`(it.observeOnMainThread()).thenReturn(done) }
    private val analytics = mock(Analytics::class.java)
    private val middleware = EmailAuthMiddleware(
        navigator, EmailAuthAnalytics(analytics), NetworkErrorMapper(), RefreshUserUseCase(repository), sync, clear,
        SaveUserSettingsUseCase(repository), FetchUserUseCase(repository), eventDispatcher, NetworkErrorMapper(),
        BusinessUserAnalytics(analytics, mock(presenter.Presenter::class.java))
    )
    private val request = EmailAuthRequest("ann@example.org", "secret1")
    private val login = EmailAuthState(email = request.email, password = request.password)

    /**
     * Routes the primary, secondary and tertiary schedulers to the trampoline, so the chains
     * complete inside blockingGet.
     */
    init {
        TopicsProvider.instance = object : ProviderFacade {
            override fun getPrimary() = Schedulers.trampoline()
            override fun getSecondary() = Schedulers.trampoline()
            override fun getTertiary() = Schedulers.trampoline()
        }
    }

    /**
     * Every effect receives one EmailAuthSubmit and a state getter holding the given auth state;
     * blockingGet waits for all merged outputs to complete, then returns their actions in emission
     * order.
     */
    private fun submit(state: EmailAuthState): List<Action> =
        Observable.merge(middleware.effects.map { it(Observable.just(EmailAuthAction.EmailAuthSubmit)) { ApplicationState(emailAuthState = state) } })
            .toList().blockingGet()

    /**
     * An HTTP error with the given status and an empty body, as Retrofit raises for a non-success
     * response.
     */
    private fun refused(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    /**
     * Throws if nothing was shown or if the last effect is not an error message.
     */
    private fun shownTitle() = ((shown.last() as MessageEffect.ShowMessage).message as UiMessage.ErrorMessage).title

    // Logging in signs in (not up), then the loaded user, the purchase refresh and the opt-in reach the store and the app goes on.
    @Test
    fun aLoginSignsInAndHandsTheUserToTheStore() {
        // The account's e-mail matches the request, so the loaded user is the one the login asked
        // for.
        val user = User(7, true, emptyList(), emptyList(), emptyList(), Account.EmailAccount(request.email, true))
        `when`(repository.signIn(request)).thenReturn(Single.just(user))
        assertEquals(
            listOf(EmailAuthAction.EmailAuthBack, UserStatusAction.UpdateUserStatus(UserStatus.Loaded(user, true)),
                PurchaseEvent.PurchaseSkuUnavailable, AnalyticsEvent.AnalyticsOptIn),
            submit(login)
        )
        verify(repository, never()).signUp(request)
        verify(navigator).navigateToHomeOrOnboarding(true)
    }

    // A refused request ends in the error-shown action with the message its cause and screen call for.
    @Test
    fun aRefusedRequestShowsTheMessageOfItsCause() {
        // A 409 on sign-in yields Back and then Forgot, and the snackbar blames the credentials.
        `when`(repository.signIn(request)).thenReturn(Single.error(refused(409)))
        assertEquals(listOf(EmailAuthAction.EmailAuthBack, EmailAuthAction.EmailAuthForgot), submit(login))
        assertEquals(R.string.error_snackbar_wrong_credentials_title, shownTitle())

        // The same 409 from sign-up on the registration screen is read as an address already
        // taken, so the screen and auth type pick the message.
        `when`(repository.signUp(request)).thenReturn(Single.error(refused(409)))
        submit(login.copy(currentScreen = EmailAuthScreen.REGISTRATION, authType = EmailAuthType.REGISTRATION))
        assertEquals(R.string.error_snackbar_taken_credentials_title, shownTitle())

        // A failed host lookup maps to the no-internet message whatever the screen.
        `when`(repository.signIn(request)).thenReturn(Single.error(UnknownHostException()))
        submit(login)
        assertEquals(R.string.error_snackbar_no_internet_title, shownTitle())
    }
}
