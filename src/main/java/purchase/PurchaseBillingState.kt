package purchase

/**
 * Where the billing flow of a purchase stands; the purchase state holds none until one starts.
 */
interface PurchaseBillingState
