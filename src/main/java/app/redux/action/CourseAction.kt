/*
 * Actions for the course, single, journey and moment screens. Payload-free objects stand for taps,
 * retries, paging and screen open or close events. Data classes carry ids, sort choices, loaded
 * content or network state. Because the class is sealed, a `when` over these actions can cover
 * every case.
 */
package app.redux.action

import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import com.jalvivo.bettermeditation.redux.core.state.PagesState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState

sealed class CourseAction : Action {
    /**
     * The deep link is nullable, so the screen can be opened without one.
     */
    data class ScreenOpened(val deepLink: String?) : CourseAction()

    object CoursesRetry : CourseAction()
    object CoursesRefresh : CourseAction()
    object CoursesLoadMore : CourseAction()
    object CoursesScreenClosed : CourseAction()
    object CoursesScreenOpened : CourseAction()
    object CoursesFilterTap : CourseAction()
    data class CoursesFilterSelectTap(
        val sortType: SortType,
    ) : CourseAction()
    /**
     * Card clicks carry the clicked item's id together with the interaction source.
     */
    data class CourseCardClick(
        val courseId: Int,
        val source: InteractionSource,
    ) : CourseAction()

    object SinglesRetry : CourseAction()
    object SinglesLoadMore : CourseAction()
    object SinglesScreenClosed : CourseAction()
    data class SinglesFilterSelectTap(
        val sortType: SortType,
    ) : CourseAction()
    data class SingleCardClick(
        val singleId: Int,
        val source: InteractionSource,
    ) : CourseAction()

    object JourneysRetry : CourseAction()
    object MeditationCompleted : CourseAction()

    object MomentsRetry : CourseAction()
    object MomentsLoadMore : CourseAction()
    object MomentsScreenClosed : CourseAction()

    /**
     * These carry already-loaded content or connectivity state into the store, rather than
     * describing a user event.
     */
    data class MomentsUpdated(val data: PagesState) : CourseAction()
    data class JourneysUpdated(val data: JourneysContent) : CourseAction()
    data class UpdateNetworkState(
        val networkState: ConnectivityState
    ) : CourseAction()
}
