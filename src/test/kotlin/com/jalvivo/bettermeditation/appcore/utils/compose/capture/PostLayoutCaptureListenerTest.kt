/*
 * Checks that PostLayoutCaptureListener, added as a layout-change listener, resumes a waiting
 * coroutine with a bitmap of the view, drawn at its new size in the config it was given.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.capture

import android.graphics.Bitmap
import android.view.View
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PostLayoutCaptureListenerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theViewIsCapturedOnceAtItsLaidOutSize() = runBlocking {
        // The 5 by 5 layout happens before the listener is added, so only the 20 by 10 layout is
        // captured.
        val view = View(context).apply { layout(0, 0, 5, 5) }
        val bitmap = suspendCoroutine<Bitmap> {
            view.addOnLayoutChangeListener(PostLayoutCaptureListener(it, Bitmap.Config.RGB_565, context))
            view.layout(0, 0, 20, 10)
        }
        assertEquals(listOf(20, 10, Bitmap.Config.RGB_565), listOf(bitmap.width, bitmap.height, bitmap.config))

        // A later layout would resume the same continuation again and throw.
        view.layout(0, 0, 30, 10)
    }
}
