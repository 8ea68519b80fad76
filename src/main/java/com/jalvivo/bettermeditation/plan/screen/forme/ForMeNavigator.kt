/*
 * Gives the For Me screen one method per navigation step. Each method wraps its step in a
 * (NavController) -> Unit and passes it to the holder's requestController, so it never touches a
 * NavController itself. Steps with no arguments use shared objects. Steps that carry an id, a
 * topic name or a subscription source build a new instance per call. Most of those instances also
 * receive this navigator, only so they can read stringProvider for deep-link templates. Each
 * method returns whatever requestController returns.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.model.today.WebContentType
import contract.Identifiable
import app.strings.ResourceStrings

/**
 * The lambda classes read stringProvider through this navigator inside invoke. The resource string
 * is therefore resolved when the lambda runs, not when the navigator method is called.
 */
class ForMeNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings
) {

    /**
     * This is the only step built inline. It navigates with an ActionShowWebContent made from
     * pageUrl and type and does no resource lookup.
     */
    fun openWebContent(pageUrl: String, type: WebContentType) = navControllerHolder.requestController {
        it.navigate(ActionShowWebContent(pageUrl, type))
    }

    // Each screen below is opened by its ForMeNavigator* lambda, handed to the holder.
    fun navigateBack() = navControllerHolder.requestController(ForMeNavigatorNavigateBack)

    fun openChatLoaderScreen() = navControllerHolder.requestController(ForMeNavigatorOpenChatLoaderScreen)

    fun openChatOnboarding() = navControllerHolder.requestController(ForMeNavigatorOpenChatOnboarding)

    fun openLongChatOnboarding() = navControllerHolder.requestController(ForMeNavigatorOpenLongChatOnboarding)

    fun openSpecialGiftDialog() = navControllerHolder.requestController(ForMeNavigatorOpenSpecialGiftDialog)

    /**
     * deepLink is stored as given and is read only when the lambda runs.
     */
    fun openDeepLink(deepLink: Identifiable) = navControllerHolder.requestController(ForMeNavigatorOpenDeepLink(deepLink))

    fun openHomeScreen() = navControllerHolder.requestController(ForMeNavigatorOpenHomeScreen(this))

    fun openJourneyDetailsScreen(journeyId: Int) =
        navControllerHolder.requestController(ForMeNavigatorOpenJourneyDetailsScreen(this, journeyId))

    fun openLannorixCoursePreview(topicName: String) =
        navControllerHolder.requestController(ForMeNavigatorOpenLannorixCoursePreview(this, topicName))

    fun openSoundMixer() = navControllerHolder.requestController(ForMeNavigatorOpenSoundMixer(this))

    fun openMomentPreview(momentId: Int) = navControllerHolder.requestController(ForMeNavigatorOpenMomentPreview(this, momentId))

    fun openPlaybackTimer() = navControllerHolder.requestController(ForMeNavigatorOpenPlaybackTimer(this))

    fun openSettingsScreen() = navControllerHolder.requestController(ForMeNavigatorOpenSettingsScreen(this))

    fun openSleepStory(storyId: Int) = navControllerHolder.requestController(ForMeNavigatorOpenSleepStory(this, storyId))

    fun openSleeps() = navControllerHolder.requestController(ForMeNavigatorOpenSleeps(this))

    /**
     * The lambda alone turns subscriptionSource into text, through its toString().
     */
    fun openSubscriptionScreen(subscriptionSource: SubscriptionSource) =
        navControllerHolder.requestController(ForMeNavigatorOpenSubscriptionScreen(this, subscriptionSource))

    fun openBreathingSessionScreen(sessionId: Int) =
        navControllerHolder.requestController(ForMeNavigatorOpenBreathingSessionScreen(this, sessionId))
}
