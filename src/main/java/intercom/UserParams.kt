/*
 * Values that the sdk manager feeds into Intercom registration and user attributes.
 */
package intercom

data class UserParams(
    val userId: String,
    val userLanguage: String?,
    val customAttributes: Map<String, Any>?
)
