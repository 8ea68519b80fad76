/*
 * Bridges SharedPreferences change callbacks to a single observer: a change to the observer's key
 * re-reads the value and emits it on the observer's subject.
 */
package app.preferences

import android.content.SharedPreferences
import com.jalvivo.bettermeditation.appcore.utils.preferences.SharedPreferenceObserver

internal class SharedPreferenceChangeListener(
    private val observer: SharedPreferenceObserver<Any>
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == observer.key) {
            val value = observer.readValue(observer.defaultValue, key!!)
            observer.subject.onNext(value)
        }
    }
}
