/*
 * Gathers the discovery feature's dependencies and registers its side effects, most of them built
 * with this middleware so they can reach its navigator, use cases, preferences and error mapper.
 * Each entry in sideEffects takes the action stream and a state getter and returns further
 * actions. deepLinkEffect turns a pending deep-link preselection in DiscoveryState into a
 * CoursesRefresh, which the reducer uses to clear that preselection. When the target is present in
 * loaded content, it also emits a card click.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.discovery.navigation.DiscoveryNavigator
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneysUseCase
import com.jalvivo.bettermeditation.interactor.moments.GetMomentsUseCase
import com.jalvivo.bettermeditation.interactor.progress.journey.progress.RefreshJourneyProgressUseCase
import com.jalvivo.bettermeditation.interactor.progress.journey.progress.SyncJourneyProgressUseCase
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.meditation.MeditationsContentTab
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import com.jalvivo.bettermeditation.redux.core.state.PagesState
import action.Middleware
import preferences.Preferences
import io.reactivex.Observable
import errors.ErrorMapper
import errors.NetworkErrorMapper

class DiscoveryMiddleware(
    val coordinator: DiscoveryNavigator,
    val analytics: DiscoveryAnalytics,
    val preferences: Preferences,
    val momentsUseCase: GetMomentsUseCase,
    val journeysUseCase: GetJourneysUseCase,
    errorTypeMapper: NetworkErrorMapper,
    val syncJourneyProgressUseCase: SyncJourneyProgressUseCase,
    val refreshJourneyProgressUseCase: RefreshJourneyProgressUseCase
) : Middleware {

    /**
     * Exposes the injected NetworkErrorMapper through the wider ErrorMapper type.
     */
    val errorTypeMapper: ErrorMapper = errorTypeMapper

    /**
     * Some entries pass an effect object directly, which compiles only because those classes are
     * themselves functions of this shape. Others pass a bound invoke reference.
     */
    override val sideEffects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> = listOf(
        ScreenOpenedEffect(this)::invoke,
        CourseCardClickEffect(this),
        CoursesCardClickEffect(this)::invoke,
        SingleCardClickEffect(this),
        SinglesCardClickEffect(this)::invoke,
        GoBackClickEffect(this)::invoke,
        JourneysUpdatedEffect(this),
        MomentsUpdatedEffect(this)::invoke,
        CoursesScreenOpenedEffect(this),
        SinglesScreenOpenedEffect(this),
        CoursesFilterTapEffect(this),
        CoursesFilterSelectTapEffect(this),
        SinglesFilterTapEffect(this),
        SinglesFilterSelectTapEffect(this),
        JourneyDeepLinkEffect(this),
        MomentDeepLinkEffect(this),
        LoadJourneysEffect(this),
        LoadMomentsEffect(this)::invoke,
        UserLoadedEffect::invoke,
    )

    // Opens the content preselected by a deep link once the matching tab has its content loaded.
    fun deepLinkEffect(state: DiscoveryState): Observable<Action> {
        val contentId = state.preselectedContentId
        val deepLink = state.preselectedDeeplink
        // A ScreenOpened without a link leaves contentId at -1 but deepLink null, so it stops
        // here, as it does after CoursesRefresh nulls both fields.
        if (contentId == null || deepLink == null) return Observable.empty()
        // The tab is picked by substring. A link containing both "journey" and "moments" goes to
        // journeys because that branch is checked first.
        val tab = when {
            deepLink.contains("journey") -> MeditationsContentTab.TAB_JOURNEYS
            deepLink.contains("moments") -> MeditationsContentTab.TAB_MOMENTS
            else -> null
        }
        return when (tab) {
            MeditationsContentTab.TAB_MOMENTS -> {
                val momentsContent = state.momentsContent
                // While moments are not yet loaded, nothing is emitted, so the preselection stays
                // in state.
                if (momentsContent is PagesState.Content) {
                    // CoursesRefresh goes first; the reducer clears the preselection on it, so
                    // later content updates do not reopen the same link. A found moment is then
                    // opened through the regular click effect, which tracks and navigates.
                    if (momentsContent.findPageById(contentId) != null) {
                        Observable.just(
                            CourseAction.CoursesRefresh,
                            CourseAction.SingleCardClick(contentId, InteractionSource.DEEPLINK)
                        )
                    } else Observable.just(CourseAction.CoursesRefresh)
                } else Observable.empty()
            }
            MeditationsContentTab.TAB_JOURNEYS -> {
                val journeysContent = state.journeysContent
                if (journeysContent is JourneysContent.Content) {
                    // An id missing from loaded journeys still emits CoursesRefresh, which drops
                    // the preselection instead of waiting for it to appear.
                    if (journeysContent.findItem(contentId) != null) {
                        Observable.just(
                            CourseAction.CoursesRefresh,
                            CourseAction.CourseCardClick(contentId, InteractionSource.DEEPLINK)
                        )
                    } else Observable.just(CourseAction.CoursesRefresh)
                } else Observable.empty()
            }
            else -> Observable.empty()
        }
    }

    companion object {
        /**
         * Forwards to the instance method for callers that hold the middleware rather than calling
         * it directly.
         */
        fun deepLinkEffect(middleware: DiscoveryMiddleware, state: DiscoveryState): Observable<Action> =
            middleware.deepLinkEffect(state)
    }
}
