/*
 * Debug values whose defaults are -1 for both IDs, a null token and the receiver flag on.
 */
package app.debug

data class DebugInfo(
    val userId: Long = -1L,
    val deviceId: Long = -1L,
    val pushToken: String? = null,
    val huaweiForced: Boolean = false,
    val isSleepApiReceiverEnabled: Boolean = true
)
