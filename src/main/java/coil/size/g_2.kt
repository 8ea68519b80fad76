/*
 * Suspending contract returning an f_2, implemented by c_2, d_2 and ViewSizeResolver.
 */
package coil.size

interface g_2 {

    suspend fun size(): f_2
}
