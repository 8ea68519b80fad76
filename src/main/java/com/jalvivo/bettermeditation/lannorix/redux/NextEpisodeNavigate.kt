/*
 * Handles a start or restart request for an episode by sending a tap analytics event and returning
 * the middleware's loadStory observable for that episode. A preview request goes to trackStartTap
 * with the PREVIEW_BUTTON source. Any other request logs a LannorixRestartTapEvent, but only when
 * topic, course and episode are all non-null. Loading happens in both cases.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import analytics.lannorix.LannorixRestartTapEvent
import app.course.Course
import app.episode.Episode
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import io.reactivex.Observable

internal class NextEpisodeNavigate(
    private val middleware: SyvoTiaMiddleware,
    private val topic: String?,
    private val course: Course?,
    private val state: () -> ApplicationState
) : Function2<Episode?, Boolean, Observable<Action>> {
    override fun invoke(episode: Episode?, isPreview: Boolean): Observable<Action> {
        if (isPreview) {
            middleware.trackStartTap(
                topic,
                course,
                episode,
                SyvoTiaMiddleware.StartTapSource.PREVIEW_BUTTON,
                state().connectivityState.isConnected.not()
            )
        } else {
            val isOffline = state().connectivityState.isConnected.not()
            if (course != null && episode != null && topic != null) {
                with(middleware.analytics) {
                    // Connectivity goes in the last field: "yes" when connected and "no" when
                    // offline.
                    analytics.onEvent(
                        LannorixRestartTapEvent(
                            topic,
                            course.preview.title,
                            course.version.toString(),
                            episode.nextIndex.toString(),
                            episode.id,
                            if (isOffline) "no" else "yes"
                        )
                    )
                }
            }
        }
        return middleware.loadStory(episode)
    }
}
