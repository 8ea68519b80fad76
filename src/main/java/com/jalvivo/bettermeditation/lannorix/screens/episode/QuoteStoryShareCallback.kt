/*
 * Capture callback for a quote story: when an image arrives, it is saved as a bitmap through
 * BitmapSharer, and the returned uri, as a string, goes to the quote state's onCaptured action; a
 * null image or a null uri ends with no action.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.strings.BitmapSharer

internal class QuoteStoryShareCallback(
	private val context: Context,
	private val state: EpisodeState2.Screen.Quote,
) : (ImageBitmap?, Throwable?) -> Unit {
	override fun invoke(image: ImageBitmap?, error: Throwable?) {
		if (image == null) return
		val storyBitmap = image.asAndroidBitmap() ?: return

		val uri = BitmapSharer.saveBitmapToUri(context, storyBitmap)
		if (uri != null) {
			state.onCaptured.action.invoke(uri.toString())
		}
	}
}
