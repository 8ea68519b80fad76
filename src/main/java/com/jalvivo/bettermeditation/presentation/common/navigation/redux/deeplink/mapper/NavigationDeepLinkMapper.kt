/*
 * Resolves a URL and its parameters to a DeepLink by trying the notification, assistant and
 * AppsFlyer mappers in that order, then the external mapper, which gets the URL alone.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation.redux.deeplink.mapper

import contract.DeepLink
//out import com.jalvivo.bettermeditation.plan.deeplink.IntercomDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.notifications.deeplink.NotificationDeepLinkMapper
import com.jalvivo.bettermeditation.utils.appsflyer.AppsFlyerDeepLinkMapper
import com.jalvivo.bettermeditation.utils.shortcut.deeplink.AssistantDeepLinkMapper

/**
 * When several mappers accept the same URL, the earliest one decides, and null comes back only if
 * all four return null; the external result, typed Identifiable, has to fit the declared DeepLink?
 * type.
 */
class NavigationDeepLinkMapper(
    private val assistantDeepLinkMapper: AssistantDeepLinkMapper,
//out     private val intercomDeepLinkMapper: IntercomDeepLinkMapper,
    private val notificationDeepLinkMapper: NotificationDeepLinkMapper,
    private val appsFlyerDeepLinkMapper: AppsFlyerDeepLinkMapper,
    private val externalDeepLinkMapper: NavigationExternalDeepLinkMapper
) {

    // The first mapper that recognises the link wins.
    val mapToDeepLink: (String, Map<String, String>) -> DeepLink? = { url, params ->
//out         intercomDeepLinkMapper.mapToDeepLink(url, params) ?:
            notificationDeepLinkMapper.mapToDeepLink(url, params)
            ?: assistantDeepLinkMapper.mapToDeepLink(url, params)
            ?: appsFlyerDeepLinkMapper.mapToDeepLink(url, params)
            ?: externalDeepLinkMapper.mapToDeepLink(url)
    }
}
