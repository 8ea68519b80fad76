/*
 * Maps connection kinds to integer codes, WIFI 1 through UNKNOWN 5.
 */
package com.jalvivo.bettermeditation.utils.connectivity

enum class NetworkGeneration(val connectivityType: Int) {
    WIFI(1),
    G4(2),
    G3(3),
    G2(4),
    UNKNOWN(5)
}
