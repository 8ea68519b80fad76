/*
 * Wraps an inflated WebView in a frame layout that reports touch starts and drags through optional
 * callbacks, while always returning false from interception so events are not taken from the child
 * view.
 */
package ui.webview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.jalvivo.bettermeditation.R

class RainbowZenWebView(
    context: Context,
) : FrameLayout(context) {

    var onDragDetectedListener: (() -> Unit)? = null
    var onTouchDetectedListener: (() -> Unit)? = null

    val webView: WebView

    init {
        View.inflate(context, R.layout.rainbow_zen_web_view, this)
        // The non-null assertion throws if the inflated layout has no view with id webView.
        webView = findViewById<WebView>(R.id.webView)!!
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> onDragDetectedListener?.invoke()
            MotionEvent.ACTION_DOWN -> onTouchDetectedListener?.invoke()
        }
        return false
    }
}
