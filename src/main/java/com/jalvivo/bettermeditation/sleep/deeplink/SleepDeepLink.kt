package com.jalvivo.bettermeditation.sleep.deeplink

import navigation.DeepLinkScreen

/**
 * As a data class, equality is by url, so the slash and no-slash forms give unequal values.
 */
data class SleepDeepLink(
    override val url: String
) : DeepLinkScreen
