/*
 * Rebuilds the policies screen's two required string arguments, the page title and the page URL,
 * from a Bundle. It throws IllegalArgumentException if either key is absent or holds null, so a
 * caller never gets a partly filled argument set.
 */
package com.jalvivo.bettermeditation.presentation.screens.policies

import android.os.Bundle
import androidx.navigation.NavArgs

data class PoliciesFragmentArgs(
    val pageTitle: String,
    val pageUrl: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PoliciesFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = PoliciesFragmentArgs::class.java.classLoader
            val __pageTitle: String?
            if (bundle.containsKey("pageTitle")) {
                __pageTitle = bundle.getString("pageTitle")
                if (__pageTitle == null) {
                    throw IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageTitle\" is missing and does not have an android:defaultValue")
            }
            val __pageUrl: String?
            if (bundle.containsKey("pageUrl")) {
                __pageUrl = bundle.getString("pageUrl")
                if (__pageUrl == null) {
                    throw IllegalArgumentException("Argument \"pageUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageUrl\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, because every other path has thrown.
            return PoliciesFragmentArgs(__pageTitle, __pageUrl)
        }
    }
}
