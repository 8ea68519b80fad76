/*
 * Handles a tap on a today item in two stages: first an analytics event chosen by item type, then
 * navigation. Premium items always open the subscription screen instead of their content. Free
 * items open the screen for their type through the ForMe navigator or the router. Types outside
 * the six handled ones log nothing and, unless premium, open nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import com.jalvivo.bettermeditation.interactor.selfhelp.models.TodayItemType
import com.jalvivo.bettermeditation.presentation.screens.home.forme.ForMeNavigator
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import events.BreathingTapEvent
import events.ChatItemTapEvent
import events.JourneyTapEvent
import events.MixerTapEvent
import events.MomentTapEvent
import events.SelfCareChatTapEvent
import events.SelfCareCourseTapEvent
import events.SleepTapEvent
import io.reactivex.Observable
import navigation.navigate
import routing.Screen
import rxutils.ignoreValues

class ItemTapEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.ItemTap> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.ItemTap> = actions
        .ofType(TodayAction.ItemTap::class.java)
        .doOnNext { action -> onItemTap(action) }
        .ignoreValues()

    private fun onItemTap(action: TodayAction.ItemTap) {
        val tracker = middleware.analytics.tracker
        // Course and chat taps split on isSelfCare; a self-care course reports its title and its
        // id as a string, so id 12 is sent as "12".
        when (action.item.type) {
            TodayItemType.MOMENTS -> tracker.event(MomentTapEvent(action.item.title, "day"))
            TodayItemType.BREATH_MEDITATION -> tracker.event(BreathingTapEvent("home_screen", action.item.title, "morning"))
            TodayItemType.COURSE -> {
                if (action.item.isSelfCare) {
                    tracker.event(SelfCareCourseTapEvent(action.item.title, action.item.id.toString()))
                } else {
                    tracker.event(JourneyTapEvent(action.item.title, "day"))
                }
            }
            TodayItemType.MUSIC -> tracker.event(SleepTapEvent(action.item.title, "evening"))
            TodayItemType.MIXER -> tracker.event(MixerTapEvent(action.item.title, "evening"))
            TodayItemType.CHAT -> {
                if (action.item.isSelfCare) {
                    tracker.event(SelfCareChatTapEvent)
                } else {
                    tracker.event(ChatItemTapEvent)
                }
            }
            else -> Unit
        }

        // The analytics event above has already fired, so a premium tap is tracked as a content
        // tap before the subscription screen opens with source JOURNEYS_FOR_ME.
        if (action.item.isPremium) {
            (middleware.eventMapper.navigator as ForMeNavigator)
                .openSubscriptionScreen(SubscriptionSource.JOURNEYS_FOR_ME)
        } else {
            when (action.item.type) {
                TodayItemType.MOMENTS -> (middleware.eventMapper.navigator as ForMeNavigator)
                    .openMomentPreview(action.item.id)

                // Moments, breathing and course screens open by the item's id; music and mixer
                // open their own screens with no id.
                TodayItemType.BREATH_MEDITATION -> (middleware.eventMapper.navigator as ForMeNavigator)
                    .openBreathingSessionScreen(action.item.id)

                TodayItemType.COURSE -> (middleware.eventMapper.navigator as ForMeNavigator)
                    .openJourneyDetailsScreen(action.item.id)

                TodayItemType.MUSIC -> (middleware.eventMapper.navigator as ForMeNavigator)
                    .openSleeps()

                TodayItemType.MIXER -> (middleware.eventMapper.navigator as ForMeNavigator)
                    .openSoundMixer()

                // This checks the user's premium status from preferences, not the item's.
                // Non-premium users get the long onboarding; premium users go straight to the chat
                // screen with this item, and the flow is finished after routing.
                TodayItemType.CHAT -> {
                    if (!middleware.preferences.isPremium()) {
                        (middleware.eventMapper.navigator as ForMeNavigator)
                            .openLongChatOnboarding()
                    } else {
                        middleware.router.navigate(Screen.Chat(action.item))
                        middleware.flowCoordinator.finishFlow()
                    }
                }

                else -> Unit
            }
        }
    }
}
