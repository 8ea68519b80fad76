/*
 * Declares an empty interface with one nested singleton implementation.
 */
package app.util

interface Marker {
    /**
     * Nested in the interface, so callers reference it as Marker.MarkerImpl.
     */
    object MarkerImpl: Marker
}
