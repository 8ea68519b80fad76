/*
 * Handles a tap on the coach-match step of chat onboarding and always maps it to one
 * ChatActionDone. The tap is tracked first. After onboarding, the loaded today content is marked
 * as having finished chat, a reminder push is scheduled for 48 hours later, and onboarding is
 * recorded as passed. Otherwise it is recorded as skipped.
 */
package app.redux.action

import app.redux.action.Action
import app.redux.action.AppAction
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import analytics.coach.CoachMatchTapEvent
import com.jalvivo.bettermeditation.domain.plan.interactor.TodayRequest
import com.jalvivo.bettermeditation.plan.redux.TodayMiddleware
import com.jalvivo.bettermeditation.plan.workmananger.LocalPushIntercomReminderWorker
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import home.ContentState
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import logging.AppLogger

internal class ChatOnbCoachMatchTap(
    private val todayMiddleware: TodayMiddleware
) : BaseMiddleware<Action, AppAction.ChatActionDone, ApplicationState> {

    override fun bind(actions: Observable<Action>, state: () -> ApplicationState) = actions
        .ofType(AppAction.ChatOnbCoachMatchTap::class.java)
        .map {
            // Tracked on every tap, whichever branch follows.
            todayMiddleware.todayAnalytics.analytics.track(CoachMatchTapEvent)
            if (it.afterOnboarding) {
                // The content update runs only when today content is Loaded; in any other state
                // this step is skipped and the reminder is still scheduled.
                when (val content = state().todayState.content) {
                    is ContentState.Loaded -> {
                        // featureContentItem must be non-null here, because the !! throws
                        // otherwise and errors this stream.
                        todayMiddleware.updateTodayContent.executeOn(
                            TodayRequest.FinishChatRequest(
                                content.featureContentItem!!
                            )
                        )
                    }
                    else -> {}
                }

                // The block uses the worker holder's context and notification channel.
                with(todayMiddleware.localPushWorker) {
                    val pushWorkRequest =
                        OneTimeWorkRequestBuilder<LocalPushIntercomReminderWorker>()
                            .setInitialDelay(
                                48L,
                                TimeUnit.HOURS
                            )
                            .build()

                    // The channel is created before the work is queued, so it is in place before
                    // the reminder that uses it can run.
                    notificationChannel.createChannel()

                    // Because the work is unique under one name with REPLACE, a second qualifying
                    // tap cancels the pending reminder and starts a fresh 48-hour delay instead of
                    // queueing two.
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            "IntercomNotification",
                            ExistingWorkPolicy.REPLACE,
                            pushWorkRequest
                        )

                    AppLogger.info("Local Push Intercom Work enqueued!")
                }
                // ChatTapAction reads this flag to decide whether a later chat tap opens the chat
                // or sends the user back to onboarding.
                todayMiddleware.preferences.chatOnboardingPassed = true
            } else {
                todayMiddleware.preferences.setChatOnboardingSkipped(true)
            }
            AppAction.ChatActionDone
        }
}
