/*
 * Declares a mapper type that only keeps a private SkuStateMapper.
 */
package app.viewstate

import app.localize.SkuStateMapper

class SubscriptionPushingViewStateMapper(
    private val localizeMapper: SkuStateMapper
)
