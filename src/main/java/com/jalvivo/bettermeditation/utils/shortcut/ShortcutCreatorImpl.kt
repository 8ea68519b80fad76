/*
 * Checks, suggests and opens assistant shortcuts for exercise deeplinks through one
 * CachingShortcutsClient. The suggestion and status paths build a START_EXERCISE intent from a
 * deeplink and ask the client whether a matching shortcut exists. prepareSuggestion gates on
 * ShortcutChecker and reports to ShortcutAnalytics, while syncWithAnalytics records whether either
 * shortcut is present as an on/off property.
 */
package com.jalvivo.bettermeditation.utils.shortcut

import android.content.Context
import android.content.Intent
import shortcut.ShortcutCreator
import assistant.shortcuts.AppShortcutIntent
import assistant.shortcuts.AppShortcutSuggestion
import assistant.shortcuts.CachingShortcutsClient
import com.jalvivo.bettermeditation.appcore.utils.deeplink.AssistantDeeplinkData
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.concurrent.ExecutionException

class ShortcutCreatorImpl(
    private val context: Context,
    private val checker: ShortcutChecker,
    private val analytics: ShortcutAnalytics
) : ShortcutCreator {

    /**
     * Created at construction and shared by every method.
     */
    private val shortcutManager = CachingShortcutsClient.builder()
        .app(context.applicationContext)
        .agentUid("YOUR_AGENT_UID")
        .appPackageName(context.applicationContext.packageName)
        .verifyIntents(true)
        .build()

    /**
     * Awaits both checks in turn; any exception, such as a failed task, yields false, and one
     * present shortcut is enough for true.
     */
    private suspend fun isShortcutPinned(): Boolean = runCatching {
        val journeyResult = Tasks.await(shortcutManager.connect(buildExerciseIntent(AssistantDeeplinkData.JOURNEY)))
        val breathResult = Tasks.await(shortcutManager.connect(buildExerciseIntent(AssistantDeeplinkData.BREATH)))
        return@runCatching journeyResult.isShortcutPresent || breathResult.isShortcutPresent
    }.getOrDefault(false)

    /**
     * Serialises a JSON object with the deeplink's feature as its name; the package name is a
     * fixed string, not read from the context.
     */
    private fun buildExerciseIntent(data: AssistantDeeplinkData) = AppShortcutIntent.builder()
        .action("actions.intent.START_EXERCISE")
        .intentParamName("exercise")
        .intentParamValueJson(
            Gson().toJson(
                mapOf(
                    "@type" to "Exercise",
                    "@context" to "http://schema.googleapis.com",
                    "name" to data.feature
                )
            )
        )
        .appPackageName("com.jalvivo.bettermeditation")
        .build()

    override fun syncWithAnalytics() {
        // A GlobalScope coroutine keeps the blocking awaits off the caller's thread.
        GlobalScope.launch {
            try {
                analytics.screenViewEvent("shortcut_status", if (isShortcutPinned()) "on" else "off")
            } catch (e: ExecutionException) {
                analytics.screenViewEvent("shortcut_status", "off")
                AppLogger.log("assistant not support")
            }
        }
    }

    override fun checkShortcutsEnabled(enabledCallback: (Boolean) -> Unit) {
        // Success of the settings-intent request is taken as shortcuts being available; the
        // callback fires later from the task listener.
        shortcutManager.getShortcutSettingsIntent()
            .addOnSuccessListener {
                enabledCallback(true)
            }
            .addOnFailureListener {
                enabledCallback(false)
            }
    }

    override fun openShortcutSettings() {
        shortcutManager.getShortcutSettingsIntent()
            .addOnSuccessListener {
                // NEW_TASK lets startActivity work from a non-activity context.
                context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            .addOnFailureListener {}
    }

    override fun prepareSuggestion(deeplink: AssistantDeeplinkData) {
        // Called first since needCreate advances its counter even when no suggestion follows.
        val needCreate = checker.needCreate(deeplink.type)
        if (needCreate.not()) return
        val appShortcutIntent = buildExerciseIntent(deeplink)

        shortcutManager.connect(appShortcutIntent)
            .addOnSuccessListener { shortcutResult ->
                if (shortcutResult.isShortcutPresent.not()) {
                    analytics.onShortcutScreenOpened(deeplink.analyticsValue)
                    shortcutManager.navigate(
                        AppShortcutSuggestion
                            .builder()
                            .appShortcutIntent(appShortcutIntent)
                            .command(context.getString(deeplink.stringRes))
                            .build()
                    )
                        .addOnSuccessListener {
                            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                        .addOnFailureListener {}
                }
            }
            .addOnFailureListener {
                // Only presence-check failures are reported; a failed navigate is silently
                // ignored.
                AppLogger.error(it, "failed to check shortcut")
                analytics.onCaptureError(deeplink.analyticsValue, it.toString())
            }
    }
}
