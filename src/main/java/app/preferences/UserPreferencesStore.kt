/*
 * Implements Preferences on top of two SharedPreferences files: per-user flags, counters and
 * settings live in userPrefs, while the business-user limit, the offline lannorix notice and the
 * Intercom token live in globalPrefs. Every read passes its own default, so a key never written
 * reports that default, and every write goes through the core-ktx edit block, which applies the
 * change asynchronously. The mark methods only ever write true; those flags fall back to false
 * only through clear() on the user file or, for the first-breath flag, setBreathDebugEnabled.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import preferences.Preferences

class UserPreferencesStore(
    private val userPrefs: SharedPreferences,
    private val globalPrefs: SharedPreferences
) : Preferences {
    /**
     * Reads default to false, so a fresh or cleared user file reports the migration as not done.
     */
    override val isUserAccountMigrationDone: Boolean
        get() = userPrefs.getBoolean(PREF_USER_ACCOUNT_MIGRATION_DONE, false)

    override fun markUserAccountMigrationDone() {
        userPrefs.edit { putBoolean(PREF_USER_ACCOUNT_MIGRATION_DONE, true) }
    }

    /**
     * Kept in the global file, so unlike the user-file flags it stays set after clear().
     */
    override val isBusinessUserLimitShowed: Boolean
        get() = globalPrefs.getBoolean(PREF_IS_BUSINESS_USER_LIMIT_SHOWED, false)

    override fun markBusinessUserLimitShowed() {
        globalPrefs.edit { putBoolean(PREF_IS_BUSINESS_USER_LIMIT_SHOWED, true) }
    }

    override val isOfflineLannorixShowed: Boolean
        get() = globalPrefs.getBoolean(PREF_IS_OFFLINE_LANNORIX_SHOWED, false)

    override fun markOfflineLannorixShowed() {
        globalPrefs.edit { putBoolean(PREF_IS_OFFLINE_LANNORIX_SHOWED, true) }
    }

    override val soundsBadge: Boolean
        get() = userPrefs.getBoolean(PREF_SOUNDS_BADGE, false)

    override fun markSoundsBadge() {
        userPrefs.edit { putBoolean(PREF_SOUNDS_BADGE, true) }
    }

    /**
     * Defaults to true, unlike most flags here: until setFirstBreathShowed(false) is stored, the
     * first breath counts as already shown.
     */
    override fun isFirstBreathShowed(): Boolean {
        return userPrefs.getBoolean(PREF_IS_FIRST_BREATH_SHOWED, true)
    }

    /**
     * Also written by setBreathDebugEnabled, which sets this flag and the first-breath-completed
     * flag together.
     */
    override var isDemoBreathShown: Boolean
        get() = userPrefs.getBoolean(PREF_IS_DEMO_BREATH_SHOWN, false)
        set(isShown) {
            userPrefs.edit { putBoolean(PREF_IS_DEMO_BREATH_SHOWN, isShown) }
        }

    /**
     * Besides clear(), setBreathDebugEnabled(false) is the only way this flag goes back to false,
     * since markFirstBreathCompleted only writes true.
     */
    override fun isFirstBreathCompleted(): Boolean = userPrefs.getBoolean(PREF_IS_FIRST_BREATH_COMPLETED, false)

    override fun markFirstBreathCompleted() {
        userPrefs.edit { putBoolean(PREF_IS_FIRST_BREATH_COMPLETED, true) }
    }

    /**
     * Returns 0 when nothing is stored, so an unset request cannot be told apart from an
     * explicitly stored 0.
     */
    override fun getPersonalDataRequest(): Long {
        return userPrefs.getLong(PREF_PERSONAL_DATA_REQUEST, 0)
    }

    override fun setPersonalDataRequest(dataRequest: Long) {
        userPrefs.edit { putLong(PREF_PERSONAL_DATA_REQUEST, dataRequest) }
    }

    override fun setFirstBreathShowed(isShowed: Boolean) {
        userPrefs.edit { putBoolean(PREF_IS_FIRST_BREATH_SHOWED, isShowed) }
    }

    override fun isBreathSoundMuted(): Boolean {
        return userPrefs.getBoolean(PREF_BREATH_SOUND_MUTED, false)
    }

    override fun setBreathHapticEnabled(isEnabled: Boolean) {
        userPrefs.edit { putBoolean(PREF_BREATH_HAPTIC_ENABLED, isEnabled) }
    }

    /** The breath debug panel's "Clear demo breath" (false) resets the flags that gate the demo breath. */
    override fun setBreathDebugEnabled(isEnabled: Boolean) {
        // Both keys go into one edit block so they are applied together; passing true marks the
        // demo breath shown and the first breath completed at once.
        userPrefs.edit {
            putBoolean(PREF_IS_DEMO_BREATH_SHOWN, isEnabled)
            putBoolean(PREF_IS_FIRST_BREATH_COMPLETED, isEnabled)
        }
    }

    /**
     * Haptics default to on while sound muting defaults to off, so a user with no stored settings
     * gets both vibration and sound.
     */
    override fun isBreathHapticEnabled(): Boolean {
        return userPrefs.getBoolean(PREF_BREATH_HAPTIC_ENABLED, true)
    }

    override fun setBreathSoundMuted(isMuted: Boolean) {
        userPrefs.edit { putBoolean(PREF_BREATH_SOUND_MUTED, isMuted) }
    }

    override val assistantShortcutBreath: Int
        get() = userPrefs.getInt(PREF_ASSISTANT_SHORTCUT_BREATH, 0)

    override fun incrementAssistantShortcutBreath() {
        // Read-then-write: the current count plus one is stored, so an unset counter reads 0 and
        // becomes 1. No bound is checked, so at Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
        userPrefs.edit { putInt(PREF_ASSISTANT_SHORTCUT_BREATH, assistantShortcutBreath + 1) }
    }

    override fun getAssistantShortcutJourney(): Int {
        return userPrefs.getInt(PREF_ASSISTANT_SHORTCUT_JOURNEY, 0)
    }

    override fun incrementAssistantShortcutJourney() {
        // Same read-plus-one pattern as the breath counter, taking the current value from
        // getAssistantShortcutJourney().
        userPrefs.edit { putInt(PREF_ASSISTANT_SHORTCUT_JOURNEY, getAssistantShortcutJourney() + 1) }
    }

    override fun setSleepApiReceiver(isSleepApiReceiver: Boolean) {
        userPrefs.edit { putBoolean(PREF_SLEEP_API_RECEIVER, isSleepApiReceiver) }
    }

    /**
     * Defaults to true, so the receiver counts as enabled until false is stored.
     */
    override fun isSleepApiReceiver(): Boolean {
        return userPrefs.getBoolean(PREF_SLEEP_API_RECEIVER, true)
    }

    override val isShowDiscoveryBadge: Boolean
        get() = userPrefs.getBoolean(PREF_IS_SHOW_DISCOVERY_BADGE, false)

    override fun setShowDiscoveryBadge(isShowDiscoveryBadge: Boolean) {
        userPrefs.edit { putBoolean(PREF_IS_SHOW_DISCOVERY_BADGE, isShowDiscoveryBadge) }
    }

    override var isLongChatOnboardingPassed: Boolean
        get() = userPrefs.getBoolean(PREF_IS_LONG_CHAT_ONBOARDING_PASSED, false)
        set(isPassed) {
            userPrefs.edit { putBoolean(PREF_IS_LONG_CHAT_ONBOARDING_PASSED, isPassed) }
        }

    override var chatOnboardingPassed: Boolean
        get() = userPrefs.getBoolean(PREF_CHAT_ONBOARDING_PASSED, false)
        set(isPassed) {
            userPrefs.edit { putBoolean(PREF_CHAT_ONBOARDING_PASSED, isPassed) }
        }

    override fun setChatOnboardingSkipped(isSkipped: Boolean) {
        userPrefs.edit { putBoolean(PREF_CHAT_ONBOARDING_SKIPPED, isSkipped) }
    }

    /**
     * Returns -1 when no option has been stored, keeping an unset value apart from any stored id
     * other than -1.
     */
    override fun getVoicePromptsOptionId(): Int {
        return userPrefs.getInt(PREF_VOICE_PROMPTS_OPTION_ID, -1)
    }

    override fun setVoicePromptsOptionId(optionId: Int) {
        userPrefs.edit { putInt(PREF_VOICE_PROMPTS_OPTION_ID, optionId) }
    }

    /**
     * With nothing stored the timer reads 10 minutes and 0 hours; the two parts sit under separate
     * keys and each setter writes only its own.
     */
    override var playbackTimerMinutes: Int
        get() = userPrefs.getInt(PREF_PLAYBACK_TIMER_MINUTES, 10)
        set(playbackTimerMinutes) {
            userPrefs.edit { putInt(PREF_PLAYBACK_TIMER_MINUTES, playbackTimerMinutes) }
        }

    override var playbackTimerHours: Int
        get() = userPrefs.getInt(PREF_PLAYBACK_TIMER_HOURS, 0)
        set(playbackTimerHours) {
            userPrefs.edit { putInt(PREF_PLAYBACK_TIMER_HOURS, playbackTimerHours) }
        }

    override val isSpecialGiftDialogShown: Boolean
        get() = userPrefs.getBoolean(PREF_SPECIAL_GIFT_DIALOG_SHOWN, false)

    override fun markSpecialGiftDialogShown() {
        userPrefs.edit { putBoolean(PREF_SPECIAL_GIFT_DIALOG_SHOWN, true) }
    }

    override val isHuaweiForced: Boolean
        get() = userPrefs.getBoolean(PREF_HUAWEI_FORCED, false)

    override fun setHuaweiForced(isHuaweiForced: Boolean) {
        userPrefs.edit { putBoolean(PREF_HUAWEI_FORCED, isHuaweiForced) }
    }

    /**
     * This flag lives in the user file while the token lives in the global file, so after clear()
     * the flag reads false but the token is still returned.
     */
    override var isIntercomUserLoggedIn: Boolean
        get() = userPrefs.getBoolean(PREF_INTERCOM_USER_LOGGED_IN, false)
        set(isLoggedIn) {
            userPrefs.edit { putBoolean(PREF_INTERCOM_USER_LOGGED_IN, isLoggedIn) }
        }

    /**
     * Assigning null makes putString remove the key, after which the getter falls back to its null
     * default.
     */
    override var intercomToken: String?
        get() = globalPrefs.getString(PREF_INTERCOM_TOKEN, null)
        set(token) {
            globalPrefs.edit { putString(PREF_INTERCOM_TOKEN, token) }
        }

    override var isIntercomUserAttributesSent: Boolean
        get() = userPrefs.getBoolean(PREF_INTERCOM_USER_ATTRIBUTES_SENT, false)
        set(isSent) {
            userPrefs.edit { putBoolean(PREF_INTERCOM_USER_ATTRIBUTES_SENT, isSent) }
        }

    override var isIntercomMessengerShown: Boolean
        get() = userPrefs.getBoolean(PREF_INTERCOM_MESSENGER_SHOWN, false)
        set(isShown) {
            userPrefs.edit { putBoolean(PREF_INTERCOM_MESSENGER_SHOWN, isShown) }
        }

    override val isMissMyExOverridden: Boolean
        get() = userPrefs.getBoolean(PREF_MISS_MY_EX_OVERRIDDEN, false)

    /**
     * The key is written inline here rather than among the constants below, so renaming keys there
     * does not touch it.
     */
    override fun markAppRated() = userPrefs.edit { putBoolean("app_rated", true) }

    override fun markMissMyExOverridden() {
        userPrefs.edit { putBoolean(PREF_MISS_MY_EX_OVERRIDDEN, true) }
    }

    /**
     * Returns -1 until a variation index has been stored.
     */
    override var localAaTestVariation: Int
        get() = userPrefs.getInt(PREF_LOCAL_AA_TEST_VARIATION, -1)
        set(variationIndex) {
            userPrefs.edit { putInt(PREF_LOCAL_AA_TEST_VARIATION, variationIndex) }
        }

    override fun clear() {
        // Wipes every key in userPrefs, so counters and settings return to their defaults, for
        // example the timer reads 10 minutes again; the three globalPrefs entries are left as they
        // are.
        userPrefs.edit { clear() }
    }

    /**
     * These strings are the keys stored on the device: renaming one makes existing saved values
     * unreachable, since reads under the new key fall back to their defaults.
     */
    private companion object {
        const val PREF_USER_ACCOUNT_MIGRATION_DONE = "user_account_migration_done"
        const val PREF_IS_BUSINESS_USER_LIMIT_SHOWED = "is_business_user_limit_showed"
        const val PREF_IS_OFFLINE_LANNORIX_SHOWED = "is_offline_lannorix_showed"
        const val PREF_SOUNDS_BADGE = "sounds_badge"
        const val PREF_IS_FIRST_BREATH_SHOWED = "is_first_breath_showed"
        const val PREF_IS_DEMO_BREATH_SHOWN = "is_demo_breath_shown"
        const val PREF_IS_FIRST_BREATH_COMPLETED = "is_first_breath_completed"
        const val PREF_PERSONAL_DATA_REQUEST = "personal_data_request"
        const val PREF_BREATH_SOUND_MUTED = "breath_sound_muted"
        const val PREF_BREATH_HAPTIC_ENABLED = "breath_haptic_enabled"
        const val PREF_ASSISTANT_SHORTCUT_BREATH = "assistant_shortcut_breath"
        const val PREF_ASSISTANT_SHORTCUT_JOURNEY = "assistant_shortcut_journey"
        const val PREF_SLEEP_API_RECEIVER = "sleep_api_receiver"
        const val PREF_IS_SHOW_DISCOVERY_BADGE = "is_show_discovery_badge"
        const val PREF_IS_LONG_CHAT_ONBOARDING_PASSED = "long_chat_onboarding_passed"
        const val PREF_CHAT_ONBOARDING_PASSED = "chat_onboarding_passed"
        const val PREF_CHAT_ONBOARDING_SKIPPED = "chat_onboarding_skipped"
        const val PREF_VOICE_PROMPTS_OPTION_ID = "voice_prompts_option_id"
        const val PREF_PLAYBACK_TIMER_MINUTES = "playback_timer_minutes"
        const val PREF_PLAYBACK_TIMER_HOURS = "playback_timer_hours"
        const val PREF_SPECIAL_GIFT_DIALOG_SHOWN = "special_gift_dialog_shown"
        const val PREF_HUAWEI_FORCED = "huawei_forced"
        const val PREF_INTERCOM_USER_LOGGED_IN = "intercom_user_logged_in"
        const val PREF_INTERCOM_TOKEN = "INTERCOM_TOKEN"
        const val PREF_INTERCOM_USER_ATTRIBUTES_SENT = "intercom_user_attributes_sent"
        const val PREF_INTERCOM_MESSENGER_SHOWN = "intercom_messenger_shown"
        const val PREF_MISS_MY_EX_OVERRIDDEN = "miss_my_ex_overridden"
        const val PREF_LOCAL_AA_TEST_VARIATION = "local_aa_test_variation"
    }
}
