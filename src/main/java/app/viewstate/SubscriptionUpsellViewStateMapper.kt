package app.viewstate

/**
 * Takes no dependencies, like ItemsViewStateMapper; ViewStateMappers receives it beside the
 * subscription mappers.
 */
class SubscriptionUpsellViewStateMapper
