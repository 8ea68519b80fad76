package work.constraints

/**
 * A helper class for describing our network state.
 */
data class NetworkState(
    val isConnected: Boolean, // there is active connection
    val isValidated: Boolean, // there is connection and we can reach internet
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
