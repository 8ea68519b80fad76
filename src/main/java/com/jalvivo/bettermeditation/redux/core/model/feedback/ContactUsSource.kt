/*
 * Lists the four origins a contact-us request can be attributed to.
 */
package com.jalvivo.bettermeditation.redux.core.model.feedback

enum class ContactUsSource { PROFILE, FEEDBACK, JOURNEYS, BREATH }
