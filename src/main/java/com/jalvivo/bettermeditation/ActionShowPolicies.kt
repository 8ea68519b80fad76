/*
 * Navigation action to the policies destination that passes the page title and URL as string
 * bundle arguments under the keys pageTitle and pageUrl.
 */
package com.jalvivo.bettermeditation

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionShowPolicies(
    val pageTitle: String,
    val pageUrl: String
) : NavDirections {
    override val actionId: Int = R.id.action_show_policies

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("pageTitle", pageTitle)
                putString("pageUrl", pageUrl)
            }
        }
}
