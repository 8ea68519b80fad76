package com.jalvivo.bettermeditation.breathing.screen.list

import android.graphics.Bitmap
import android.graphics.Canvas
import app.strings.BitmapSharer
import com.jalvivo.bettermeditation.share.ShareController
import com.jalvivo.bettermeditation.sleep.screen.SleepTrackerFragment
import io.reactivex.functions.Consumer

/** The sleep tracker's Share: draws its share card into an image and hands it to the system's share sheet. */
internal class ShareClickListener(private val fragment: SleepTrackerFragment) : Consumer<Unit> {
    override fun accept(click: Unit) {
        val card = fragment.binding.shareContainer.root
        val bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        val context = fragment.requireContext()
        ShareController(context).share(BitmapSharer.saveBitmapToUri(context, bitmap).toString())
    }
}
