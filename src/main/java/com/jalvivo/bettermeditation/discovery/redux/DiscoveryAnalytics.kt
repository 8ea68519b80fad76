/*
 * Holds the shared Analytics instance so discovery code can reach it through one type.
 */
package com.jalvivo.bettermeditation.discovery.redux

import com.jalvivo.bettermeditation.Analytics

class DiscoveryAnalytics(
    val analytics: Analytics
)
