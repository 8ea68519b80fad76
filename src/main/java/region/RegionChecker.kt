package region

/**
 * Tells whether the device is in Ukraine, where SubscriptionStateOverrider overrides the stored
 * subscription state.
 */
fun interface RegionChecker {
    fun isUkraine(): Boolean
}
