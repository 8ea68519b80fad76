/*
 * Navigates through the NavController that NavControllerHolder supplies when its callback runs. It
 * either moves up one destination or opens the reminder feature from a deep-link URI.
 */
package com.jalvivo.bettermeditation.reminder.navigation

import android.net.Uri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import app.strings.ResourceStrings

class ReminderNavigator(
    private val navControllerHolder: NavControllerHolder,
    private val stringProvider: ResourceStrings,
) {

    fun goBack() {
        navControllerHolder.requestController {
            it.navigateUp()
        }
    }

    fun openReminderScreen() {
        navControllerHolder.requestController {
            // The deep-link text comes from a string resource and is parsed into a Uri each time
            // this runs.
            val id = stringProvider.getString(R.string.reminder_feature_deeplink)
            it.navigate(Uri.parse(id))
        }
    }
}
