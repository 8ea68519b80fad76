package media2

import android.net.Uri

/**
 * Implementations decide how a numeric resource id maps to a Uri.
 */
interface UriProvider {

    /**
     * Resolves `Uri` of local resource being identified by its [resourceId]
     */
    fun resolveUri(resourceId: Int): Uri
}
