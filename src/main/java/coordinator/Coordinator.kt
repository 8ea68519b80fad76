package coordinator

/**
 * What a screen's presenter closes the screen through.
 */
interface Coordinator {
    fun close()
}
