/*
 * Holds an optional offer value plus default and offer subscription identifiers.
 */
package promocode

data class SubscriptionOffer(
    val value: String?,
    val defaultSubscriptionId: String,
    val offerSubscriptionId: String,
)
