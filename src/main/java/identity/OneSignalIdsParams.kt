/*
 * Holds an external id and app id, compared by value.
 */
package identity

data class OneSignalIdsParams(
    val externalId: String,
    val appId: String
)
