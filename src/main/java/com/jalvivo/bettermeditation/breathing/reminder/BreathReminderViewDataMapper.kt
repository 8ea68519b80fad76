/*
 * Builds the text for the breath reminder screen by looking up five string resources through the
 * injected ResourceStrings on each invoke: title, description, button label, and an info title and
 * description.
 */
package com.jalvivo.bettermeditation.breathing.reminder

import com.jalvivo.bettermeditation.R
import reminders.BreathReminderViewData
import app.strings.ResourceStrings

class BreathReminderViewDataMapper(private val stringProvider: ResourceStrings) : () -> BreathReminderViewData {
    override fun invoke() = BreathReminderViewData(
        title = stringProvider.getString(R.string.breath_reminder_title),
        description = stringProvider.getString(R.string.breath_reminder_description),
        buttonText = stringProvider.getString(R.string.breath_reminder_button),
        infoDescription = stringProvider.getString(R.string.breath_reminder_info_description),
        infoTitle = stringProvider.getString(R.string.breath_reminder_info_title),
    )
}
