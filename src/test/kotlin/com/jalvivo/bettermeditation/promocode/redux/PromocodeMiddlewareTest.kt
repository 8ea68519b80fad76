/*
 * Runs PromocodeMiddleware's middlewares on one PromocodeEvent at a time. The use cases are real,
 * wrapping a fake PlanApi and a mocked PurchasesRepository. Each test checks the emitted actions
 * and the calls on the coordinator, analytics and effect source. The fake API knows only the
 * SPRING code, so validation either loads its offer or fails with Expired. The init block makes
 * TopicsProvider's schedulers run on the calling thread, so run can block on the merged result.
 */
package com.jalvivo.bettermeditation.promocode.redux

import action.ActionSource
import app.analytics.onboarding.HavePromocodeTapEvent
import app.analytics.onboarding.PromocodeValidationFailEvent
import app.promocode.GetPromocodeUseCase
import app.provider2.ProviderFacade
import app.provider2.TopicsProvider
import app.redux.action.Action
import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeError
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeType
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetPurchasesUseCase
import com.jalvivo.bettermeditation.promocode.navigation.PromocodeCoordinator
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import effect.MessageEffect
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import promocode.ActivePromocode
import promocode.SubscriptionOffer
import remote.api.PlanApi
import ui.message.UiMessage

class PromocodeMiddlewareTest {
    /**
     * The offer's two product ids, monthly and monthly_trial, form the list that the
     * acknowledgement stub expects.
     */
    private val promocode = ActivePromocode("SPRING", PromocodeType.TRIAL, SubscriptionOffer(null, "monthly", "monthly_trial"))
    private val analytics = mock(Analytics::class.java)
    private val coordinator = mock(PromocodeCoordinator::class.java)
    private val eventDispatcher = mock(ActionSource::class.java)
    private val purchases = mock(PurchasesRepository::class.java).also {
        `when`(it.acknowledgePurchases(listOf("monthly", "monthly_trial"))).thenReturn(Completable.complete())
        `when`(it.getPurchaseSubscription()).thenReturn(Single.just(emptyList()))
    }
    /**
     * Any plan id other than SPRING throws Expired with the message over, which the failing case
     * expects back unchanged.
     */
    private val planApi = object : PlanApi {
        override suspend fun fetchPlan(planId: String) =
            if (planId == "SPRING") promocode else throw PromocodeError.Expired("over")
    }
    private val middleware = PromocodeMiddleware(
        analytics, coordinator, GetPromocodeUseCase(planApi), FetchSkuDetailsUseCase(purchases),
        GetPurchasesUseCase(purchases), eventDispatcher
    )

    /**
     * Trampoline schedulers run each task on the thread that schedules it. The assignment is
     * global and stays set after these tests.
     */
    init {
        TopicsProvider.instance = object : ProviderFacade {
            override fun getPrimary() = Schedulers.trampoline()
            override fun getSecondary() = Schedulers.trampoline()
            override fun getTertiary() = Schedulers.trampoline()
        }
    }

    /**
     * Merges every middleware's output for one action over a fresh ApplicationState and blocks
     * until all of them complete.
     */
    private fun run(action: Action): List<Action> =
        Observable.merge(middleware.middlewares.map { it(Observable.just(action)) { ApplicationState() } })
            .toList().blockingGet()

    @Test
    fun aValidCodeLoadsItsOfferAndAnInvalidOneFails() {
        assertEquals(listOf(PromocodeEvent.OfferLoaded(promocode, emptyList())), run(PromocodeEvent.ValidatePromocode("SPRING")))
        verify(purchases).acknowledgePurchases(listOf("monthly", "monthly_trial"))

        // single() fails unless the unknown code yields exactly one action, and the cast fails
        // unless that action is a ValidationError.
        val failed = run(PromocodeEvent.ValidatePromocode("OLD")).single() as PromocodeEvent.ValidationError
        assertEquals("OLD", failed.promocode)
        assertEquals(PromocodeError.Expired("over"), failed.error)
    }

    @Test
    fun eachEventTakesItsRouteAndAnOfflineFailureHidesTheMessage() {
        // A submitted code emits no action; its only effects are the navigation and the tap event.
        assertEquals(emptyList<Action>(), run(PromocodeEvent.PromocodeSubmitted))
        verify(coordinator).openPromocode()
        verify(analytics).track(HavePromocodeTapEvent)
        run(PromocodeEvent.OfferLoaded(promocode, emptyList()))
        verify(coordinator).openOfferScreen()
        run(PromocodeEvent.PromocodeScreenOpened)
        verify(coordinator).goBack()

        val offline = UnknownHostException("no network")
        // The fail event carries the code and the exception's message, no network, and the message
        // shown is UiMessage.Hidden.
        run(PromocodeEvent.ValidationError("SPRING", offline))
        verify(analytics).track(PromocodeValidationFailEvent("SPRING", "no network"))
        verify(eventDispatcher).emit(MessageEffect.ShowMessage(UiMessage.Hidden))
    }
}
