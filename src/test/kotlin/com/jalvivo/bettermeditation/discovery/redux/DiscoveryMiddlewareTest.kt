/*
 * Runs DiscoveryMiddleware's side effects against a fixed ApplicationState, then checks the
 * actions they emit and the navigator calls they make. dispatch connects every side effect to one
 * PublishSubject and subscribes before pushing the single action. It returns only what was emitted
 * by the time onNext returns. The stubbed use case results observe on the trampoline scheduler, so
 * they emit on the test thread and are collected in time. Plain JUnit with Mockito is used, and no
 * Android runtime.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.journey.model2.Journey
import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.discovery.navigation.DiscoveryNavigator
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneysUseCase
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import errors.NetworkErrorMapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.verifyNoMoreInteractions
import org.mockito.Mockito.`when`
import java.io.IOException

class DiscoveryMiddlewareTest {

    private val navigator = mock(DiscoveryNavigator::class.java)
    private val journeysUseCase = mock(GetJourneysUseCase::class.java)
    /**
     * Only the navigator and the journeys use case are stubbed or verified. The other
     * collaborators are bare mocks that this code never configures.
     */
    private val middleware = DiscoveryMiddleware(
        navigator, DiscoveryAnalytics(mock(Analytics::class.java)), mock(preferences.Preferences::class.java),
        mock(com.jalvivo.bettermeditation.interactor.moments.GetMomentsUseCase::class.java), journeysUseCase,
        NetworkErrorMapper(), mock(com.jalvivo.bettermeditation.interactor.progress.journey.progress.SyncJourneyProgressUseCase::class.java),
        mock(com.jalvivo.bettermeditation.interactor.progress.journey.progress.RefreshJourneyProgressUseCase::class.java)
    )

    /**
     * The sixth argument is the locked flag that decides between paywall and preview.
     */
    private fun journey(id: Int, locked: Boolean) = Journey(id, "Journey $id", "", "", "", locked, 0, 10, emptyList(), 0, "")

    // Runs every side effect of the middleware on the given action, as the store does.
    private fun dispatch(state: ApplicationState, action: Action): List<Action> {
        // A PublishSubject does not replay, so the effects must be subscribed before onNext or
        // they would miss the action.
        val actions = PublishSubject.create<Action>()
        val out = Observable.merge(middleware.sideEffects.map { it(actions) { state } }).test()
        actions.onNext(action)
        return out.values()
    }

    @Test
    fun journeysRetryLoadsJourneysAndMapsFailures() {
        val journeys = listOf(journey(1, false))
        // SingleObserveOn on trampoline stands in for the main-thread observation, so the result
        // arrives before dispatch returns.
        `when`(journeysUseCase.observeOnMainThread()).thenReturn(SingleObserveOn(Single.just(journeys), Schedulers.trampoline()))
        // Starting from an empty state, the retry first reports Empty and then the loaded content.
        assertEquals(
            listOf(CourseAction.JourneysUpdated(JourneysContent.Empty), CourseAction.JourneysUpdated(JourneysContent.Content(journeys))),
            dispatch(ApplicationState(), CourseAction.JourneysRetry)
        )

        `when`(journeysUseCase.observeOnMainThread())
            .thenReturn(SingleObserveOn(Single.error(IOException("offline")), Schedulers.trampoline()))
        val loaded = ApplicationState(discoveryState = DiscoveryState(journeysContent = JourneysContent.Content(journeys)))
        // When journeys are already loaded, the failure yields a single Error update, with no
        // Empty first.
        val updates = dispatch(loaded, CourseAction.JourneysRetry)
        assertEquals(1, updates.size)
        assert((updates[0] as CourseAction.JourneysUpdated).data is JourneysContent.Error)
    }

    @Test
    fun loadedJourneysOpenThePreselectedDeepLinkOnce() {
        val state = ApplicationState(
            discoveryState = DiscoveryState(
                preselectedContentId = 5,
                preselectedDeeplink = "bttr-meditation://journey?contentId=5",
                journeysContent = JourneysContent.Content(listOf(journey(5, false)))
            )
        )
        // Preselected id 5 is among the loaded journeys. The result is a refresh, which clears the
        // preselection, followed by a card click from DEEPLINK.
        assertEquals(
            listOf(CourseAction.CoursesRefresh, CourseAction.CourseCardClick(5, InteractionSource.DEEPLINK)),
            dispatch(state, CourseAction.JourneysUpdated(state.discoveryState.journeysContent))
        )
        // Id 9 is not among the journeys, so only the refresh is emitted and nothing opens.
        val missing = state.copy(discoveryState = state.discoveryState.copy(preselectedContentId = 9))
        assertEquals(listOf(CourseAction.CoursesRefresh), dispatch(missing, CourseAction.JourneysUpdated(JourneysContent.Empty)))
    }

    @Test
    fun lockedJourneyOpensThePaywallForUsersWithoutSubscription() {
        val state = ApplicationState(
            discoveryState = DiscoveryState(journeysContent = JourneysContent.Content(listOf(journey(1, true), journey(2, false))))
        )
        // Clicking the locked journey emits no action; the paywall opens through the navigator
        // instead.
        assertEquals(emptyList<Action>(), dispatch(state, CourseAction.CourseCardClick(1, InteractionSource.DISCOVERY)))
        verify(navigator).navigateToSubscription(SubscriptionSource.JOURNEYS)

        dispatch(state, CourseAction.CourseCardClick(2, InteractionSource.COURSES))
        // The unlocked journey opens its preview directly.
        verify(navigator).openCoursePreview(2)

        dispatch(state, CourseAction.CourseCardClick(3, InteractionSource.DISCOVERY))
        // Id 3 is not in the content, so the click reaches no navigator method.
        verifyNoMoreInteractions(navigator)
    }
}
