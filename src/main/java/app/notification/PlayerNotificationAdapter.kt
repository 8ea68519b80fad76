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
import j5.c_2
import k5.d_2
import uj.i_2

class PlayerNotificationAdapter(
    private val context: Context,
) : i_2.b_2 {

    var title = ""
    var subtitle = ""
    var artworkUrl = ""
    var pendingIntent: PendingIntent? = null
    /**
     * Holds one bitmap keyed by the URL it came from; it is replaced whenever a different URL
     * resolves.
     */
    private var cachedArtwork: Pair<String, Bitmap>? = null

    override fun b(player: Player): CharSequence {
        return title
    }

    override fun a(player: Player): PendingIntent? {
        return pendingIntent
    }

    override fun c(player: Player): CharSequence {
        return subtitle
    }

    /**
     * Always returns an empty string, whatever the player state.
     */
    override fun d(player: Player): CharSequence {
        return ""
    }

    override fun e(
        player: Player,
        callback: i_2.a_2,
    ): Bitmap? {
        // artworkUrl is never null, so a match means cachedArtwork is set.
        if (artworkUrl == cachedArtwork?.first) {
            return requireNotNull(cachedArtwork).second
        }
        return when {
            // The placeholder is decoded synchronously and cached under the empty key.
            artworkUrl.isEmpty() -> {
                val bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_mixer_placeholder,
                )
                cachedArtwork = artworkUrl to bitmap
                bitmap
            }
            else -> {
                // Captured so the result is cached under the URL that was requested, even if
                // artworkUrl changes meanwhile.
                val imageUrl = artworkUrl
                Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(imageUrl))
                    .into(object : c_2<Bitmap>() {
                        override fun g(
                            resource: Bitmap,
                            transition: d_2<in Bitmap>?,
                        ) {
                            callback.onBitmap(resource)
                            cachedArtwork = imageUrl to resource
                        }

                        override fun j(placeholder: Drawable?) {
                            // Nothing.
                        }
                    })
                // Returns null now; the bitmap arrives later through the callback. Repeated calls
                // before completion start new loads.
                null
            }
        }
    }
}
