/*
 * Names the settings the app stores, without storing anything itself. Most settings pair a read
 * with a write: a var, a val with a mark or set call, or a getter with a setter.
 */
package preferences

/**
 * The app's stored settings: per-user values that clear() wipes and device-wide ones that stay.
 */
interface Preferences {
    val isUserAccountMigrationDone: Boolean
    /**
     * Mark calls only turn a flag on; nothing in this interface turns such a flag off.
     */
    fun markUserAccountMigrationDone()
    val isBusinessUserLimitShowed: Boolean
    fun markBusinessUserLimitShowed()
    val isOfflineLannorixShowed: Boolean
    fun markOfflineLannorixShowed()
    val soundsBadge: Boolean
    fun markSoundsBadge()
    fun isFirstBreathShowed(): Boolean
    var isDemoBreathShown: Boolean
    fun isFirstBreathCompleted(): Boolean
    fun markFirstBreathCompleted()
    fun getPersonalDataRequest(): Long
    fun setPersonalDataRequest(dataRequest: Long)
    fun setFirstBreathShowed(isShowed: Boolean)
    fun isBreathSoundMuted(): Boolean
    fun setBreathHapticEnabled(isEnabled: Boolean)
    /**
     * Write-only here: the interface has no getter for the debug flag.
     */
    fun setBreathDebugEnabled(isEnabled: Boolean)
    fun isBreathHapticEnabled(): Boolean
    fun setBreathSoundMuted(isMuted: Boolean)
    val assistantShortcutBreath: Int
    /**
     * The shortcut counters only grow by one per call; no member here sets them directly.
     */
    fun incrementAssistantShortcutBreath()
    fun getAssistantShortcutJourney(): Int
    fun incrementAssistantShortcutJourney()
    fun setSleepApiReceiver(isSleepApiReceiver: Boolean)
    fun isSleepApiReceiver(): Boolean
    val isShowDiscoveryBadge: Boolean
    fun setShowDiscoveryBadge(isShowDiscoveryBadge: Boolean)
    var isLongChatOnboardingPassed: Boolean
    var chatOnboardingPassed: Boolean
    fun setChatOnboardingSkipped(isSkipped: Boolean)
    fun getVoicePromptsOptionId(): Int
    fun setVoicePromptsOptionId(optionId: Int)
    /**
     * Hours and minutes are two separate values, each read and written on its own.
     */
    var playbackTimerMinutes: Int
    var playbackTimerHours: Int
    val isSpecialGiftDialogShown: Boolean
    fun markSpecialGiftDialogShown()
    val isHuaweiForced: Boolean
    fun setHuaweiForced(isHuaweiForced: Boolean)
    var isIntercomUserLoggedIn: Boolean
    /**
     * The only nullable setting here, so callers must handle null.
     */
    var intercomToken: String?
    var isIntercomUserAttributesSent: Boolean
    var isIntercomMessengerShown: Boolean
    val isMissMyExOverridden: Boolean
    fun markMissMyExOverridden()
    /**
     * Write-only, like setBreathDebugEnabled and setChatOnboardingSkipped: nothing here reads
     * these back.
     */
    fun markAppRated()
    var localAaTestVariation: Int
    fun clear()
}
