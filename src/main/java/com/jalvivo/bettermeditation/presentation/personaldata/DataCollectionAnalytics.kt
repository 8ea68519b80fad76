package com.jalvivo.bettermeditation.presentation.personaldata

import com.jalvivo.bettermeditation.Analytics

/**
 * Keeps only the injected Analytics and declares no members.
 */
internal class DataCollectionAnalytics(private val analytics: Analytics) {

}
