package shortcut

import com.jalvivo.bettermeditation.appcore.utils.deeplink.AssistantDeeplinkData

/**
 * The assistant shortcuts that `BreathingMiddleware` holds, with the members that
 * `ShortcutCreatorImpl` implements.
 */
interface ShortcutCreator {
    fun syncWithAnalytics()
    fun checkShortcutsEnabled(enabledCallback: (Boolean) -> Unit)
    fun openShortcutSettings()
    fun prepareSuggestion(deeplink: AssistantDeeplinkData)
}
