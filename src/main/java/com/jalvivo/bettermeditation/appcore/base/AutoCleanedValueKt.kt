/*
 * Creates an AutoCleanedValue bound to this fragment, for use with `by`.
 */
package com.jalvivo.bettermeditation.appcore.base

import androidx.fragment.app.Fragment

internal fun <T : Any> Fragment.autoCleaned(initializer: (() -> T)?) =
        AutoCleanedValue(initializer, this)
