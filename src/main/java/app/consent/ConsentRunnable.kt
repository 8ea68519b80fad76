package app.consent

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import crash.shield.CrashShield

/** If [kind] is zero, [argument] is saved under the key [target] in [PrefsStore];
 * otherwise [argument] is passed as the response to the [OTCallback] in [target].
 */
class ConsentRunnable(val target: Any, val kind: Int, val argument: Any): Runnable {
    override fun run() {
        if (kind == 0) {
            // These casts sit outside the try, so a non-String key or value throws to the caller.
            val key = target as String
            val value = argument as String
            // Writes are dropped while CrashShield flags PrefsStore.
            if (!CrashShield.isObjectCrashing(PrefsStore::class.java)) {
                try {
                    // Initialize before sharedPreferences is read.
                    if (!PrefsStore.initialized.get()) {
                        PrefsStore.initialize()
                    }
                    // apply() commits asynchronously.
                    PrefsStore.sharedPreferences.edit().putString(key, value).apply()
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(PrefsStore::class.java, e)
                }
            }
        } else {
            (target as OTCallback).onSuccess(argument as OTResponse)
        }
    }
}
