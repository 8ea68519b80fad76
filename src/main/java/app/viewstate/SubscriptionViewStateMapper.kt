/*
 * Declares a mapper type exposing a SkuStateMapper and ResourceStrings as properties.
 */
package app.viewstate

import app.localize.SkuStateMapper
import app.strings.ResourceStrings

class SubscriptionViewStateMapper(
    val localizeSkuItemMapper: SkuStateMapper,
    val stringProvider: ResourceStrings,
)
