/*
 * Handles a tap on a self help plan item in two passes over the tapped content item. The first
 * pass only records analytics, choosing an event by item type and, for courses, chat and lannorix
 * items, by whether the item is featured. The second pass navigates: a locked item opens the
 * subscription screen, whatever its type. Otherwise the item type picks a screen or a web page,
 * and chat and article taps also run the updateTodayContent use case. The state supplier is called
 * again at each read, so every value reflects the store at that moment.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletableWithRequest
import com.jalvivo.bettermeditation.domain.plan.interactor.TodayRequest
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.ANNOUNCEMENT
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.ARTICLES
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.BREATH_MEDITATION
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.CHAT
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.COURSE
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.LANNORIX
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.MIXER
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.MOMENTS
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.MUSIC
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType.STORIES
import com.jalvivo.bettermeditation.redux.core.model.today.WebContentType
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.analytics.events.AnnouncementCardTapEvent
import app.analytics.events.ArticleSelectTapEvent
import app.analytics.events.BreathSelectTapEvent
import app.analytics.events.JourneySelectTapEvent
import app.analytics.events.MentalAssistantCardTapEvent
import app.analytics.events.MentalAssistantPlanTapEvent
import app.analytics.events.MentalHealthOpenTapEvent
import app.analytics.events.LannorixCardTapEvent
import app.analytics.events.MomentSelectTapEvent
import app.analytics.events.NoiseSelectTapEvent
import app.analytics.events.SleepSelectTapEvent

class ItemTapHandler(
    private val middleware: TodayMiddleware,
    private val state: () -> ApplicationState,
) : (AppAction.SelfHelpPlanItemTap) -> Unit {

    /**
     * Analytics always run before navigation, even for locked items, so a locked tap is still
     * tracked under its content type before the subscription screen opens. Types not listed are
     * neither tracked nor opened.
     */
    override fun invoke(tap: AppAction.SelfHelpPlanItemTap) {
        with(tap.contentItem) {
            when (type) {
                MOMENTS -> middleware.todayAnalytics.analytics.track(MomentSelectTapEvent(name))
                BREATH_MEDITATION -> middleware.todayAnalytics.analytics.track(BreathSelectTapEvent(breathName = name))
                COURSE -> when {
                    // Featured courses report the content id as text together with the name, while
                    // plan courses report only the name.
                    isFeatured -> middleware.todayAnalytics.analytics.track(MentalHealthOpenTapEvent(name, "$contentId"))
                    else -> middleware.todayAnalytics.analytics.track(JourneySelectTapEvent(name))
                }
                // Music and stories share one sleep event, although they navigate to different
                // screens below.
                MUSIC,
                STORIES -> middleware.todayAnalytics.analytics.track(SleepSelectTapEvent(name))
                MIXER -> middleware.todayAnalytics.analytics.track(NoiseSelectTapEvent(name))
                CHAT -> when {
                    isFeatured -> middleware.todayAnalytics.analytics.track(MentalAssistantCardTapEvent)
                    else -> middleware.todayAnalytics.analytics.track(MentalAssistantPlanTapEvent)
                }
                ANNOUNCEMENT -> middleware.todayAnalytics.analytics.track(AnnouncementCardTapEvent(name))
                LANNORIX -> {
                    // The topic name comes from the current flow topic in state, and the item
                    // version is sent as text.
                    val topic = state().flowTopicState.flowTopic
                    // Featured items report source "lannorix"; plan items report "plan".
                    val source = if (isFeatured) "lannorix" else "plan"
                    middleware.todayAnalytics.analytics.track(
                        LannorixCardTapEvent(topic.topicName, name, version.toString(), source)
                    )
                }
                ARTICLES -> middleware.todayAnalytics.analytics.track(ArticleSelectTapEvent(name))
                else -> {}
            }
        }

        when {
            // The locked check takes priority over the type, so no type-specific screen or use
            // case runs for a locked item.
            tap.contentItem.locked -> middleware.coordinator.openSubscriptionScreen()
            else -> {
                with(tap.contentItem) {
                    when (type) {
                        MOMENTS -> middleware.coordinator.openMomentPreview(contentId)
                        BREATH_MEDITATION -> middleware.coordinator.openBreathingSessionScreen(contentId)
                        COURSE -> middleware.coordinator.openJourneyDetailsScreen(contentId)
                        // Music ignores the content id and opens the general sleeps screen.
                        MUSIC -> middleware.coordinator.openSleeps()
                        STORIES -> middleware.coordinator.openSleepStory(contentId)
                        MIXER -> middleware.coordinator.openSoundMixer()
                        CHAT -> when {
                            // Until chat onboarding has been passed, a tap only opens onboarding.
                            // The finish request and sign-in below are skipped.
                            middleware.preferences.chatOnboardingPassed.not() -> middleware.coordinator.openLongChatOnboarding()
                            else -> {
                                // Marks the chat item as finished through the update use case,
                                // with the tapped item as the request. This runs before the
                                // sign-in.
                                UseCaseCompletableWithRequest.executeOn(
                                    middleware.updateTodayContent,
                                    TodayRequest.FinishChatRequest(this)
                                )
                                // Sign-in and session refresh happen only when state holds a user.
                                // With no user, the tap still marks the item finished, and no
                                // screen is opened for chat in either case.
                                state().userState.user?.let { user ->
                                    middleware.intercomManager.signInWithToken(
                                        user,
                                        state().flowTopicState.flowTopic,
                                        state().purchaseState.getPurchaseFromStatus(),
                                    )
                                    middleware.intercomManager.refreshSession()
                                }
                            }
                        }
                        ANNOUNCEMENT -> middleware.coordinator.navigator.openWebContent(
                            announcementUrl,
                            WebContentType.ANNOUNCEMENT,
                        )
                        LANNORIX -> {
                            // Opens the preview of the course whose id matches the tapped item
                            val course = state()
                                .syvoTiaState
                                .model
                                ?.courses
                                ?.firstOrNull { it.id == contentId }
                            // If no course matches the content id, or the match has no flow topic,
                            // nothing opens and no error is raised.
                            course?.flowTopic?.let { middleware.coordinator.openLannorixCoursePreview(it) }
                        }
                        ARTICLES -> {
                            // An article tap marks the article finished first and then opens it.
                            // The item's description is passed in the place where announcements
                            // pass their URL.
                            UseCaseCompletableWithRequest.executeOn(
                                middleware.updateTodayContent,
                                TodayRequest.FinishArticleRequest(this)
                            )
                            middleware.coordinator.navigator.openWebContent(
                                description,
                                WebContentType.ARTICLE,
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
