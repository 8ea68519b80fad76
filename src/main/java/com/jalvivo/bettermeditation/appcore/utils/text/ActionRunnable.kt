/*
 * Runnable that performs one of three actions on a target chosen by kind: showing the keyboard for
 * a text field, a one-time step on a DefaultDrmSessionManager.d_2, or calling C on a p_2.
 */
package com.jalvivo.bettermeditation.appcore.utils.text

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.source.hls.p_2

class ActionRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    @Suppress("NAME_SHADOWING")
    override fun run() {
        // Each branch casts target to its expected type, so a kind that does not match its target
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val target = target as EditText
                target.requestFocus()

                val inputMethodManager = ContextCompat.getSystemService(target.context, InputMethodManager::class.java)
                inputMethodManager?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val target = target as DefaultDrmSessionManager.d_2
                // Once c is true, later runs of this branch do nothing.
                if (!target.c) {
                    target.b?.n(target.a)
                    target.`this$0`.n.remove(target)
                    target.c = true
                }
            }
            else -> {
                val target = target as p_2

                target.C()
            }
        }
    }
}
