/*
 * Resolves a bare URL to a feature deep link by asking the feature mappers in a fixed order:
 * affirmation, subscription, journey, moment, sleep, sounds, mood tracker, then breathing. The
 * result is typed as contract.Identifiable under the local alias ExternalDeepLink, and null means
 * no feature mapper recognised the URL. NavigationDeepLinkMapper calls this last, after its
 * parameter-aware mappers.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation.redux.deeplink.mapper

import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLinkMapper
import com.jalvivo.bettermeditation.breathing.deeplink.BreathDeepLinkMapper
import com.jalvivo.bettermeditation.discovery.deeplink.JourneyDeepLinkMapper
import com.jalvivo.bettermeditation.discovery.deeplink.MomentDeepLinkMapper
import com.jalvivo.bettermeditation.moodtracker.deeplinks.MoodTrackerDeepLinkMapper
//out import com.jalvivo.bettermeditation.plan.deeplink.IntercomExternalDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.purchase.deeplink.SubscriptionDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.screens.sounds.deeplink.SoundsDeepLinkMapper
import com.jalvivo.bettermeditation.sleep.deeplink.SleepDeepLinkMapper
import contract.Identifiable as ExternalDeepLink

/**
 * The constructor is internal, so only this module can build it; the parameter order does not
 * affect lookup, which the lambda alone fixes, so a URL that both breathing and an earlier mapper
 * accept resolves to the earlier one.
 */
class NavigationExternalDeepLinkMapper internal constructor(
    private val affirmationDeepLinkMapper: AffirmationDeepLinkMapper,
    private val breathDeepLinkMapper: BreathDeepLinkMapper,
    private val journeyDeepLinkMapper: JourneyDeepLinkMapper,
    private val momentDeepLinkMapper: MomentDeepLinkMapper,
    private val sleepDeepLinkMapper: SleepDeepLinkMapper,
    private val soundsDeepLinkMapper: SoundsDeepLinkMapper,
    private val subscriptionDeepLinkMapper: SubscriptionDeepLinkMapper,
//out     private val intercomExternalDeepLinkMapper: IntercomExternalDeepLinkMapper,
    private val moodTrackerDeepLinkMapper: MoodTrackerDeepLinkMapper,
) {

    // The first mapper that recognises the link wins.
    val mapToDeepLink: (String) -> ExternalDeepLink? = { url ->
        affirmationDeepLinkMapper.mapToDeepLink(url)
            ?: subscriptionDeepLinkMapper.mapToDeepLink(url)
            ?: journeyDeepLinkMapper.mapToDeepLink(url)
            ?: momentDeepLinkMapper.mapToDeepLink(url)
            ?: sleepDeepLinkMapper.mapToDeepLink(url)
            ?: soundsDeepLinkMapper.mapToDeepLink(url)
//out             ?: intercomExternalDeepLinkMapper.mapToDeepLink(url)
            ?: moodTrackerDeepLinkMapper.mapToDeepLink(url)
            ?: breathDeepLinkMapper.mapToDeepLink(url)
    }
}
