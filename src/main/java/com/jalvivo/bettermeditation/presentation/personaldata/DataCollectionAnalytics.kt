package com.jalvivo.bettermeditation.presentation.personaldata

import com.jalvivo.bettermeditation.Analytics

/**
 * Hands the injected Analytics on as the tracker of the personal-data collection events.
 */
class DataCollectionAnalytics(val tracker: Analytics) {

}
