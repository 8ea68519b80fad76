/*
 * Maps an incoming URL and its parameter map to an AssistantDeepLink when either names a known
 * assistant feature, otherwise returns null. A shortcut URL's item value is tried before the
 * exerciseType parameter, and it must equal a feature name in lowercase.
 */
package com.jalvivo.bettermeditation.utils.shortcut.deeplink

import com.jalvivo.bettermeditation.appcore.utils.deeplink.AssistantDeeplinkData
import contract.DeepLink

class AssistantDeepLinkMapper {

    val mapToDeepLink: (String, Map<String, String>) -> DeepLink? = { url, params ->
        // a shortcut link carries the feature as the value of its "item" query parameter
        val isShortcutLink = url.substringBefore("?") == "app://app.example/shortcut" &&
                url.substringAfter("?", url).substringBefore("=") == "item"
        val uuid = if (isShortcutLink) {
            val query = url.substringAfter("?", url)
            query.substringAfter("=", query)
        } else {
            null
        }
        listOfNotNull(uuid, params["exerciseType"]).firstOrNull()?.let { uuidParam ->
            AssistantDeeplinkData.values().firstOrNull { data ->
                data.feature.lowercase() == uuidParam
            }?.let {
                AssistantDeepLink(data = it)
            }
        }
    }
}
