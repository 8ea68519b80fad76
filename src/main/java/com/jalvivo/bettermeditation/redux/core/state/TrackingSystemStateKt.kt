/*
 * Builds the tracking consent state from application state and lists the tracking systems to turn
 * on.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState

fun TrackingSystemState.getEnabledSystems(): List<TrackingSystem> {
    // Systems whose category is Enabled, plus AdvId, Facebook, FacebookAnalytics and Chucker
    // whatever the consent; distinct drops the repeat when one of those four is also enabled.
    return (TrackingSystem.values().filter { this.getStatus(it) == Status.Enabled } + listOf(
        TrackingSystem.AdvId,
        TrackingSystem.Facebook,
        TrackingSystem.FacebookAnalytics,
        TrackingSystem.Chucker
    )).distinct()
}

/**
 * Branches are tried in order. An accepted agreement with no stored consents gives every category
 * Disabled. A not-accepted agreement gives an empty map, so every status reads Undefined.
 * Otherwise the stored consents are used, including an accepted agreement with consents already
 * saved.
 */
fun ApplicationState.toTrackingSystemState() = when {
    // Accepted condition
    userState.agreementState == AgreementState.Accepted && trackingConsentState.consents.isEmpty() ->
        TrackingSystemState(Category.values().associateWith { Status.Disabled })

    // Not accepted condition
    userState.agreementState == AgreementState.NotAccepted ->
        TrackingSystemState()

    else ->
        TrackingSystemState(trackingConsentState.consents)
}
