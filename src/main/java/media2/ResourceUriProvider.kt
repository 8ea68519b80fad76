package media2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/**
 * The app's UriProvider: a resource id becomes an android.resource Uri of this package.
 */
class ResourceUriProvider(private val context: Context) : UriProvider {

    override fun resolveUri(resourceId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(resourceId.toString())
        .build()
}
