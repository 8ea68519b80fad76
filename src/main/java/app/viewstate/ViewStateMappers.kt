/*
 * Bundles four view-state mappers into one object, each exposed as a read-only property.
 */
package app.viewstate

class ViewStateMappers(
    val itemsViewStateMapper: ItemsViewStateMapper,
    val subscriptionPushingViewStateMapper: SubscriptionPushingViewStateMapper,
    val subscriptionViewStateMapper: SubscriptionViewStateMapper,
    val subscriptionUpsellViewStateMapper: SubscriptionUpsellViewStateMapper
)
