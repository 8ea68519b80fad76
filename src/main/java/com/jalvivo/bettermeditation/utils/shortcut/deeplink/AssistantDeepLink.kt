/*
 * Wraps one AssistantDeeplinkData value as a DeepLink that the shortcut middleware can route.
 */
package com.jalvivo.bettermeditation.utils.shortcut.deeplink

import com.jalvivo.bettermeditation.appcore.utils.deeplink.AssistantDeeplinkData
import contract.DeepLink

internal data class AssistantDeepLink(val data: AssistantDeeplinkData) : DeepLink
