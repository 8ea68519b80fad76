/*
 * Bundles device identity, time zone and agreement state for this module only; nullable fields may
 * be absent.
 */
package app.user

internal data class AuthorizationData(
    val uuid: String,
    val pushToken: String?,
    val timeZone: String,
    val hardwareId: String?,
    val advertisingId: String?,
    val agreementTime: Long?,
    val agreementSent: Boolean
)
