/*
 * Loads restriction rules from the app's fetched settings JSON and looks up which rule type
 * applies to an event parameter. loadRules refills the shared rules and processEventNames
 * collections, and getMatchedRuleType then reads a copy of rules. Both methods do nothing once
 * CrashShield marks this object as crashed. Throwables that are not Exceptions are reported to
 * CrashShield.
 */
package app.restrictions

import android.util.Log
import app.callbacks.CrashReportingGate
import com.facebook.internal.FetchedAppSettingsManager
import crash.shield.CrashShield
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject
import sdk.ApplicationIdProvider

object RestrictiveParamsManager {
    val TAG = RestrictiveParamsManager::class.java.canonicalName
    var loaded = false
    val rules = ArrayList<RestrictiveRule>()
    /**
     * Names of rules whose JSON has a process_event_name key, added whether or not that rule has
     * restrictive params.
     */
    val processEventNames = CopyOnWriteArraySet<String>()

    /**
     * Returns the value mapped to paramKey in the first rule whose event name equals eventName, or
     * null if nothing matches. For example, a rule purchase with {card: x} gives x for (purchase,
     * card).
     */
    fun getMatchedRuleType(eventName: String?, paramKey: String?): String? {
        if (CrashShield.isCrashedObject(this)) {
            return null
        }
        try {
            var ret: String? = null
            try {
                // Iterates over a copy of rules. The labelled break ends both loops at the first
                // key match, so earlier rules win.
                rulesLoop@ for (rule in ArrayList(rules)) {
                    if (rule != null && eventName == rule.eventName) {
                        for (filteredKey in rule.restrictiveParams.keys) {
                            if (paramKey == filteredKey) {
                                ret = rule.restrictiveParams[filteredKey]
                                break@rulesLoop
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "getMatchedRuleType failed", e)
            }
            return ret
        } catch (e: Throwable) {
            CrashShield.reportCrash(this, e)
            return null
        }
    }

    fun loadRules() {
        if (CrashShield.isCrashedObject(this)) {
            return
        }
        try {
            val settingManager = FetchedAppSettingsManager
            val appID = ApplicationIdProvider.getApplicationId()
            // Stops without touching the existing rules when no settings are available or the
            // rules JSON is null or empty.
            val appSettings = FetchedAppSettingsManager.queryAppSettings(appID, false) ?: return
            val restrictiveParamJson = appSettings.rulesJson
            if (restrictiveParamJson.isNullOrEmpty()) {
                return
            }
            val jsonObject = JSONObject(restrictiveParamJson)
            // Clearing happens only after parsing succeeds, so malformed JSON leaves the previous
            // rules in place.
            rules.clear()
            processEventNames.clear()
            // Iterate over all of the keys in the JSONObject
            for (key in jsonObject.keys()) {
                val restRule = jsonObject.getJSONObject(key) ?: continue
                val restrictiveParams = restRule.optJSONObject("restrictive_param")
                val rule = RestrictiveRule(key, HashMap())
                // Rules lacking a restrictive_param object are not added to rules, but can still
                // register a process event name.
                if (restrictiveParams != null) {
                    rule.restrictiveParams = CrashReportingGate.toRestrictiveParams(restrictiveParams)
                    rules.add(rule)
                }
                if (restRule.has("process_event_name")) {
                    processEventNames.add(rule.eventName)
                }
            }
        } catch (e: Exception) {
            // Swallow
        } catch (e: Throwable) {
            CrashShield.reportCrash(this, e)
        }
    }

    /** This class is corresponding to the Restrictive Rule struct */
    class RestrictiveRule(val eventName: String, restrictiveParams: HashMap<String, String>) {
        var restrictiveParams: Map<String, String> = restrictiveParams
    }
}
