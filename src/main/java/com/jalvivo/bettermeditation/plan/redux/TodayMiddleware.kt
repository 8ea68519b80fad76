package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.domain.plan.interactor.ObserveTodayDataUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateArticlesUseCase
//out import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateMissMyExUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfigUseCase
import com.jalvivo.bettermeditation.plan.screen.forme.ForMeRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityMonitor
import je.IntercomReminderScheduler
import app.auth3.AuthSession
import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.PurchaseEvent
import app.analytics.events.GiftOpenTapEvent
import action.Middleware
import preferences.Preferences
import io.reactivex.Observable
import app.locale2.LocaleProvider
import app.time2.TimeProvider

/**
 * Turns today-screen actions into follow-up actions, navigation and analytics events; each handler
 * filters for its own action types.
 */
class TodayMiddleware(
    val observeTodayData: ObserveTodayDataUseCase,
    val updateArticles: UpdateArticlesUseCase,
    val updateTodayContent: UpdateTodayContentUseCase,
//out    val updateMissMyEx: UpdateMissMyExUseCase,
    val coordinator: ForMeRouter,
    val timeProvider: TimeProvider,
    val todayAnalytics: TodayAnalytics,
    val intercomManager: AuthSession,
    val preferences: Preferences,
    val localPushWorker: IntercomReminderScheduler,
    val getSubTaskConfigUseCase: SubTaskConfigUseCase,
    val localeProvider: LocaleProvider,
    val connectivityManager: ConnectivityMonitor,
) : Middleware {

    /**
     * Each handler receives the same action stream and state getter.
     */
    override val handlers: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> =
        listOf(
            LoadContentForTodayEffect(this),
            // The plan screen's view asks for today's content (the first load; a topic change reloads it).
            { actions, _ -> actions.ofType(AppAction.SelfHelpPlanScreenView::class.java).map { AppAction.LoadTodayDataForTodayAction } },
            ObserveFlowTopicEffect,
            ItemTapEpic(this),
            OnChatLoaderStartedEffect(this),
            OnChatLoaderFinishedEffect(this),
            OnChatOnboardingPageClosedEffect(this),
            // The onboarding's coach match (the reminder is scheduled), then the coach loader opens.
            app.redux.action.ChatOnbCoachMatchTap(this)::bind,
            // Each remote-config load reads the sub-task map (the plan's course sub-task card).
            app.redux.action.FetchSubTaskConfig(this)::bind,
            // The plan toolbar's chat icon: the chat for a passed onboarding, else the short chat onboarding.
            app.redux.action.ChatTapAction(this)::bind,
            // A plan opened by an assistant or shortcut link opens the item that the link names, once its content has loaded.
            app.redux.action.AutoNavigate(this)::bind,
            { actions, state -> actions.ofType(AppAction.ChatActionDone::class.java).switchMap(TodayMiddlewareRegisterUserAction(this, state)) },
            ObserveUserEffect,
            ObserveSubscriptionStateEffect,
            LoadChatDataEpic(this),
            SpecialGiftCloseTapEffect(this),
            // The gift dialog's open button: tracked, the dialog closes and the special-gift offer opens.
            { actions, _ -> actions.ofType(AppAction.SpecialGiftOpenTapped::class.java).doOnNext { todayAnalytics.analytics.track(GiftOpenTapEvent); coordinator.navigateBack() }.map { PurchaseEvent.PurchaseDismissRequested } },
            GiftBannerTapEpic(this),
            ShowSpecialGiftDialogEffect(this),
            PurchaseFinishedEffect(),
            TodayMiddlewareOnChatOnboardingPageSelected(this),
            TodayMiddlewareOnWebContentCloseTap(this),
            TodayMiddlewareOnWebContentScreenViewed(this),
            TodayMiddlewarePlayerStarted(this),
            TodayMiddlewareProfileTap(this),
        )
}
