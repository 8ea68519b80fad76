/*
 * Defines the app-level actions as a closed set of subtypes of Action. The data classes carry a
 * payload, such as connectivity state, remote sub-task config, today's content result or chat
 * flags. The objects carry no data and exist as single instances. Because the class is sealed, a
 * when over AppAction can cover every case without an else branch, so adding a subtype makes those
 * exhaustive branches fail to compile until they handle it.
 */
package app.redux.action

import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfig
import com.jalvivo.bettermeditation.redux.core.model.today.WebContentType
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import home.ContentState
import home.TodayContentItem

/**
 * Data class subtypes compare equal when all their fields match, while object subtypes compare by
 * their single instance.
 */
sealed class AppAction : Action {

    data class UpdateNetworkState(val networkState: ConnectivityState) : AppAction()

    data class UpdateSubTaskConfig(val config: SubTaskConfig) : AppAction()

    data class TodayDataUpdateAction(val result: ContentState) : AppAction()

    /**
     * The three chat flags travel in one action, so whoever handles it sees them as one snapshot
     * rather than three separate updates.
     */
    data class UpdateChatData(
        val isSubscriptionActive: Boolean,
        val isIntercomLoginIn: Boolean,
        val isUnreadConversationExist: Boolean,
    ) : AppAction()

    /**
     * deepLinkFeature may be null, so handlers must accept a screen view with no feature string.
     */
    data class SelfHelpPlanScreenView(val deepLinkFeature: String?) : AppAction()

    /**
     * position is a plain Int with no range check in this type; any bounds rule lies with the code
     * that reads it.
     */
    data class OnChatOnboardingPageSelected(val position: Int) : AppAction()

    data class OnChatOnboardingPageClosed(val position: Int) : AppAction()

    data class ChatOnbCoachMatchTap(val afterOnboarding: Boolean) : AppAction()

    data class SelfHelpPlanItemTap(val contentItem: TodayContentItem) : AppAction()

    data class ChatPushReceived(val title: String, val message: String) : AppAction()

    data class WebContentScreenView(val type: WebContentType) : AppAction()

    data class WebContentCloseTap(val type: WebContentType) : AppAction()

    /**
     * Each object below is one shared instance with no fields, so dispatching it twice sends the
     * identical value.
     */
    object ChatOnbScreenClosed : AppAction()
    object WebContentOpened : AppAction()
    object PageOpened : AppAction()
    object AutoNavigateDone : AppAction()
    object ChatOpened : AppAction()
    object ChatActionDone : AppAction()
    object ChatClosed : AppAction()
    object ChatOnbOpened : AppAction()
    object ChatOnbLoaded : AppAction()
    object ChatOnbFinished : AppAction()
    object OnChatLoaderStarted : AppAction()
    object OnChatLoaderFinished : AppAction()
    object ChatTapRequested : AppAction()
    object ChatRefreshed : AppAction()
    object SpecialGiftTap : AppAction()
    object SpecialGiftShown : AppAction()
    object SpecialGiftDismissed : AppAction()
    object SpecialGiftDialogClosed : AppAction()
    object SpecialGiftCloseTap : AppAction()
    object SpecialGiftOpenTapped : AppAction()
    object Dismiss : AppAction()
    /** Asks for today's content again (TodayMiddleware loads it). */
    object LoadTodayData : AppAction()
    object LoadChatData : AppAction()
    object ProfileTap : AppAction()
    /** Asks for today's content when the flow topic changes. */
    object LoadTodayDataForTodayAction : AppAction()
    /** Clears the mood picked today (the mood tracker empties its mood). */
    object MoodReset : AppAction()
}
