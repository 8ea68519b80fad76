/*
 * Runs each of ProfileMiddleware's middlewares on a single action and a fixed state. Analytics,
 * navigation, the one-time-token use case and the effect source are all mocks. Each test checks
 * the actions the middlewares emit together and the calls made on the mocks. run merges every
 * middleware's output and blocks until all of them complete.
 */
package com.jalvivo.bettermeditation.profile.screen.profile.redux

import action.ActionSource
import analytics.profile.LogoutPopupTapEvent
import app.redux.action.Action
import app.redux.action.PlayerEvent
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetAccountOttUseCase
import com.jalvivo.bettermeditation.interactor.purchases.Purchase2
import com.jalvivo.bettermeditation.interactor.purchases.PurchaseDetails
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseGroup
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackRouter
import com.jalvivo.bettermeditation.profile.screen.profile.navigation.ProfileNavigator
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import effect.DialogEffect
import io.reactivex.Observable
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.inOrder
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import screen.state.ScreenState

class ProfileMiddlewareTest {
    private val analytics = mock(Analytics::class.java)
    private val navigator = mock(ProfileNavigator::class.java)
    private val ott = mock(GetAccountOttUseCase::class.java)
    private val eventDispatcher = mock(ActionSource::class.java)
    /**
     * ProfileAnalytics wraps the mocked Analytics, so verifying analytics.track sees the events
     * the middleware sends through it.
     */
    private val middleware = ProfileMiddleware(ProfileAnalytics(analytics), navigator, mock(FeedbackRouter::class.java), ott, eventDispatcher)

    /**
     * The state supplier always returns the given state. The result lists every action any
     * middleware emitted, and blockingGet needs each output to complete once the one-action input
     * has.
     */
    private fun run(action: Action, state: ApplicationState = ApplicationState()): List<Action> =
        Observable.merge(middleware.middlewares.map { it(Observable.just(action)) { state } }).toList().blockingGet()

    // Confirming the log-out dispatches the agreement reset that clears the user (UserReducer) and signals the log-out.
    @Test
    fun confirmingTheLogOutResetsTheUser() {
        // PlayerEvent.OnTrackPaused is the action that yields exactly AgreementAccept and the
        // logout tap event.
        assertEquals(listOf(UserStatusAction.AgreementAccept), run(PlayerEvent.OnTrackPaused))
        verify(analytics).track(LogoutPopupTapEvent("logout"))
    }

    // Cancelling opens the web page with the account's one-time token and the subscribed product, under a
    // progress dialog; without a token or a subscription it still opens.
    @Test
    fun cancellingTheSubscriptionOpensItsPageWithTheTokenAndProduct() {
        val details = PurchaseDetails("monthly", "order-1", "token-1", PurchaseGroup.MAIN, null)
        val subscribed = ApplicationState(purchaseState = PurchaseState(
            subscriptionStatus = ScreenState.Loaded(SubscriptionState.Subscribed(listOf(Purchase2.Subscription(details))))
        ))
        // ott.get() is a suspend call, so stubbing it needs a coroutine, which runBlocking
        // provides.
        runBlocking { `when`(ott.get()).thenReturn("ott-1") }
        run(PlayerEvent.OnTrackStarted, subscribed)
        // inOrder fails unless the dialog opens before the page and closes after it.
        inOrder(eventDispatcher, navigator).run {
            verify(eventDispatcher).emit(DialogEffect.Open)
            verify(navigator).openCancelSubscription("ott-1", "monthly")
            verify(eventDispatcher).emit(DialogEffect.Close)
        }

        // thenAnswer can throw the checked IOException, which thenThrow would reject for a method
        // that declares none.
        runBlocking { `when`(ott.get()).thenAnswer { throw IOException("offline") } }
        run(PlayerEvent.OnTrackStarted)
        // With the token call failing the page gets null, and with the default state's missing
        // subscription the product is empty.
        verify(navigator).openCancelSubscription(null, "")
    }
}
