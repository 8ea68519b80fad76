/*
 * Screens that open the contact form; only SETTINGS gets a separate email subject.
 */
package com.jalvivo.bettermeditation.presentation.screens.dialogs.contactus

enum class ContactUsSource {
    SETTINGS,
    FEEDBACK,
    JOURNEYS,
    BREATH,
}
