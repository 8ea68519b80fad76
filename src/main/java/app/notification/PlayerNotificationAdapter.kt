/*
 * Supplies an ExoPlayer notification with title, text, click intent and large icon. Callers set
 * the public fields before the notification refreshes, and each getter reads them back. The large
 * icon comes from a one-entry cache keyed by URL: a cache hit or an empty URL is answered at once.
 * Any other URL is loaded by Glide in the background, delivered through the callback, and cached
 * under the URL that was asked for.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.jalvivo.bettermeditation.R
import com.google.android.exoplayer2.Player
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class PlayerNotificationAdapter(
    private val context: Context,
) : PlayerNotificationManager.MediaDescriptionAdapter {

    var title = ""
    var subtitle = ""
    var artworkUrl = ""
    var pendingIntent: PendingIntent? = null
    /**
     * Holds the last URL together with its bitmap; it stays null until the first icon has been
     * produced.
     */
    private var cachedArtwork: Pair<String, Bitmap>? = null

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return title
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return pendingIntent
    }

    override fun getCurrentContentText(player: Player): CharSequence {
        return subtitle
    }

    override fun getCurrentSubText(player: Player): CharSequence {
        // There is never any sub text.
        return ""
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback,
    ): Bitmap? {
        // artworkUrl is non-null, so a match here means the cache exists, which is why
        // requireNotNull cannot fail.
        if (artworkUrl == cachedArtwork?.first) {
            return requireNotNull(cachedArtwork).second
        }
        return when {
            // An empty URL gets the placeholder drawable, cached under the empty key so later
            // empty requests skip decoding.
            artworkUrl.isEmpty() -> {
                val bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_mixer_placeholder,
                )
                cachedArtwork = artworkUrl to bitmap
                bitmap
            }
            else -> {
                // Capturing the URL keeps the cache key right even if artworkUrl changes while the
                // load runs.
                val imageUrl = artworkUrl
                Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(imageUrl))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            // The bitmap goes to the notification through the callback, because
                            // this method has already returned null.
                            callback.onBitmap(resource)
                            cachedArtwork = imageUrl to resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Nothing.
                        }
                    })
                // Returning null tells the notification manager the icon will arrive later through
                // the callback.
                null
            }
        }
    }
}
