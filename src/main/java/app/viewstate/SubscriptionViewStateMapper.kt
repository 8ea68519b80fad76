package app.viewstate

import app.localize.SkuStateMapper
import app.strings.ResourceStrings

/**
 * Needs string resources as well as SKU localization, unlike the pushing mapper.
 */
class SubscriptionViewStateMapper(
    private val localizeSkuItemMapper: SkuStateMapper,
    private val stringProvider: ResourceStrings,
)
