/*
 * Publishes the current value of one fixed preference key through a subject and republishes it
 * whenever that key changes. e reads and emits the value, then registers the listener; onDestroy
 * unregisters it, so e must run first. readValue is called on defValue, which each subclass treats
 * as its default.
 */
package com.jalvivo.bettermeditation.appcore.utils.preferences

import android.content.SharedPreferences
import androidx.lifecycle.e_2
import androidx.lifecycle.p_2
import analytics.Analytics2

abstract class SharedPreferenceObserver<T>(
    val sharedPrefs: SharedPreferences,
    private val defValue: Long?
) : Analytics2<T>, e_2 {

    private val key = "personal_data_request"
    private val subject: io.reactivex.subjects.a_2<T> =
        io.reactivex.subjects.a_2<T>()

    override fun e(owner: p_2) {
        val value: T = defValue.readValue(key) as T
        subject.onNext(value)
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, aKey ->
        if (aKey == key) {
            subject.onNext(defValue.readValue(key) as T)
        }
    }

    abstract fun Any?.readValue(key: String): Any

    override fun onDestroy(owner: p_2) {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
