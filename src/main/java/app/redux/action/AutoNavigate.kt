/*
 * Reacts to each today-data update by following a pending deep-link target once the today content
 * has loaded. The target comes from the current application state, and the loaded content supplies
 * the id of the item to open. Each handled target records a shortcut analytics event, drives the
 * coordinator or chat session, and emits a single AutoNavigateDone; any other case emits nothing.
 */
package app.redux.action

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.plan.redux.TodayMiddleware
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import home.ContentState
import io.reactivex.Observable
import app.analytics.shortcut.ShortcutOpenTapEvent

internal class AutoNavigate(
    private val todayMiddleware: TodayMiddleware
) : BaseMiddleware<Action, AppAction.AutoNavigateDone, ApplicationState> {

    /**
     * switchMap drops the inner stream of an earlier update when a newer one arrives, but every
     * inner stream here completes at once, so each update is handled on its own.
     */
    override fun bind(actions: Observable<Action>, state: () -> ApplicationState) =
        actions.ofType(AppAction.TodayDataUpdateAction::class.java)
            .switchMap {
                // Only a Loaded result carries the breath and course items; loading or failed
                // results emit nothing.
                when (val result = it.result) {
                    is ContentState.Loaded -> {
                        // The target is read from live state when the update arrives, not from the
                        // action. For example, with target COURSE it tracks "journey", opens the
                        // journey details for courseItem.contentId and emits one AutoNavigateDone.
                        when (state().todayState.deepLinkNavigateTo) {
                            TodayItemType.BREATH_MEDITATION -> {
                                todayMiddleware.todayAnalytics.analytics.track(ShortcutOpenTapEvent("breath"))
                                todayMiddleware.coordinator.openBreathingSessionScreen(result.breathMeditationItem.contentId)
                                Observable.just(AppAction.AutoNavigateDone)
                            }
                            TodayItemType.COURSE -> {
                                todayMiddleware.todayAnalytics.analytics.track(ShortcutOpenTapEvent("journey"))
                                todayMiddleware.coordinator.openJourneyDetailsScreen(result.courseItem.contentId)
                                Observable.just(AppAction.AutoNavigateDone)
                            }
                            TodayItemType.CHAT -> {
                                // Without a logged-in chat user nothing is refreshed and no
                                // AutoNavigateDone is emitted.
                                if (state().todayState.chat.isLoginIn) {
                                    todayMiddleware.intercomManager.refreshSession()
                                    Observable.just(AppAction.AutoNavigateDone)
                                } else {
                                    Observable.empty<AppAction.AutoNavigateDone>()
                                }
                            }
                            else -> Observable.empty<AppAction.AutoNavigateDone>()
                        }
                    }
                    else -> Observable.empty<AppAction.AutoNavigateDone>()
                }
            }
}
