/*
 * Base activity that can force a debug language onto the context, copies every touch to a debug
 * sink, sets a gradient background and passes itself to the initializers after creation. Both
 * lateinit fields must be assigned before first use, or reading them throws
 * UninitializedPropertyAccessException.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.initializers.ActivityInitializers
import com.jalvivo.bettermeditation.presentation.screens.debug.TouchEventSink
import java.util.Locale
import debug.DebugOverrides

abstract class BaseActivity : AppCompatActivity() {
    internal lateinit var debugPanelHandler: TouchEventSink

    internal lateinit var activityInitializers: ActivityInitializers

    override fun attachBaseContext(newBase: Context) {
        val langCode: String? = DebugOverrides.language
        val languageDebug = when (langCode) {
            null -> null
            else -> Locale(langCode)
        }
        // With no override nothing changes; otherwise the locale goes into the application
        // resources, the activity's override configuration and the process-wide default, all
        // before super.attachBaseContext runs.
        if (languageDebug != null) {
            newBase.applicationContext.resources.run {
                val newConfig = this.configuration
                newConfig.setLocale(languageDebug)
                this.updateConfiguration(newConfig, displayMetrics)
                applyOverrideConfiguration(newConfig)
                Locale.setDefault(languageDebug)
            }
        }
        super.attachBaseContext(newBase)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The sink's result is ignored, so it sees each event without being able to consume it.
        debugPanelHandler.onMotionEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundResource(R.drawable.bg_home_full_gradient)
        activityInitializers.onActivityReady(this)
    }

    override fun onDestroy() {
        debugPanelHandler.dispose()
        super.onDestroy()
    }
}
