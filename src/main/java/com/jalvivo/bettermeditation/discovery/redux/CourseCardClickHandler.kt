/*
 * Reacts to a course card click in two steps. It logs an analytics event named after the screen
 * the tap came from. It then either sends a non-subscriber who tapped a locked course to the
 * subscription screen, or opens the course preview. State is read fresh through the supplied
 * function on each call, not cached.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import courseevents.CoursesSelectTapEvent
import app.discover.events.JourneySelectTapEvent

class CourseCardClickHandler(
    private val state: () -> ApplicationState,
    private val middleware: DiscoveryMiddleware
) : Function1<CourseAction.CourseCardClick, Unit> {
    override fun invoke(action: CourseAction.CourseCardClick) {
        // If findItem returns null, the let block below is skipped, so the tap logs nothing and
        // navigates nowhere.
        val course = state().discoveryState.journeysContent.findItem(action.courseId)

        val isSub = run {
            // state() is called again here, so the subscription check uses the state current at
            // this moment.
            state().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed
        }

        course?.let {
            // Any other source logs no event but still navigates.
            when (action.source) {
                InteractionSource.DISCOVERY -> {
                    middleware.analytics.analytics.track(
                        JourneySelectTapEvent(it.title)
                    )
                }
                InteractionSource.COURSES -> {
                    middleware.analytics.analytics.track(
                        CoursesSelectTapEvent(it.title)
                    )
                }
                else -> {}
            }

            // Locked journeys lead non-subscribers to the subscription screen
            if (course.locked && !isSub) {
                middleware.coordinator.navigateToSubscription(SubscriptionSource.JOURNEYS)
            } else {
                middleware.coordinator.openCoursePreview(it.id)
            }
        }

    }
}
