/*
 * Reads the leave-feedback dialog's required source back out of its navigation Bundle.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.feedback

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource

/** The leave-feedback dialog's arguments: the flow that opened it, under the key that `ActionShowLeaveFeedback` writes. */
data class LeaveFeedbackDialogFragmentArgs(
    val source: DialogFlowSource,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeaveFeedbackDialogFragmentArgs {
            // The app's class loader lets the bundle unmarshal DialogFlowSource.
            bundle.classLoader = LeaveFeedbackDialogFragmentArgs::class.java.classLoader
            // A missing or null "source" throws IllegalArgumentException; a value of another type
            // throws ClassCastException.
            val source = bundle.get("source") as DialogFlowSource?
                ?: throw IllegalArgumentException("Required argument \"source\" is missing")
            return LeaveFeedbackDialogFragmentArgs(source)
        }
    }
}
