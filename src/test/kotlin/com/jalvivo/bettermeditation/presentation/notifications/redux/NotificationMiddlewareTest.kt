/*
 * Sends single actions through every middleware of the notification middleware and collects what
 * they emit. Tapped notification content must be unwrapped into its own deep link, or into the
 * default when it has none. It must also be reported to a mocked analytics. Plain deep links must
 * emit nothing and report nothing.
 */
package com.jalvivo.bettermeditation.presentation.notifications.redux

import analytics2.AnalyticsHolder
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLink
import com.jalvivo.bettermeditation.presentation.notifications.deeplink.NotificationContent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.verifyNoInteractions
import push.events.LocalNotificationOpenEvent
import push.events.PushNotificationOpenEvent

class NotificationMiddlewareTest {

    private val analytics = mock(Analytics::class.java)
    private val middleware = NotificationMiddleware(AnalyticsHolder(analytics))

    /**
     * Each middleware gets a one-item stream and a state getter that throws if called. The merged
     * outputs are collected once all complete.
     */
    private fun run(action: Action): List<Action> =
        Observable.merge(middleware.middlewares.map { it(Observable.just(action)) { error("state unused") } })
            .toList().blockingGet()

    @Test
    fun a_tapped_trial_push_is_tracked_with_its_channel_and_opens_its_deep_link() {
        val link = AffirmationDeepLink("bttr-meditation://affirmation")
        val trial = NotificationContent.Trial(link, 145, "Title", "Text")

        assertEquals(listOf(DeepLinkAction.HandleDeepLink(link)), run(DeepLinkAction.HandleDeepLink(trial)))
        // The trial id 145 is reported as the string "145" under the mood_tracker channel, with
        // text, title and channel in that order.
        verify(analytics).onEvent(PushNotificationOpenEvent("Text", "145", "Title", "mood_tracker"))
    }

    @Test
    fun a_discount_push_without_a_deep_link_is_a_local_open_and_falls_back_to_the_default() {
        val discount = NotificationContent.Discount(null, 142, "Title", "Text")

        // With no link of its own the content falls back to the default deep link.
        assertEquals(listOf(DeepLinkAction.DeepLinkDefault), run(DeepLinkAction.HandleDeepLink(discount)))
        // A null link is reported as a local open, with no push fields.
        verify(analytics).onEvent(LocalNotificationOpenEvent)
    }

    @Test
    fun other_deep_links_pass_untracked() {
        assertEquals(emptyList<Action>(), run(DeepLinkAction.HandleDeepLink(AffirmationDeepLink("x"))))
        // Untracked links must not touch analytics at all.
        verifyNoInteractions(analytics)
    }
}
