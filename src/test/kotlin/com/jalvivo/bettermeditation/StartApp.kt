package com.jalvivo.bettermeditation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its users would (see README): the manifest's Application class, then the
 * manifest's launcher intent, with -Ddeeplink as the intent's data as `am start -d` gives it.
 * Writes a screenshot of the screen that appears to -Dscreenshot (target/screen.png) and prints
 * the screen's texts. Its name keeps it out of the plain test run:
 *   mvn test -Dtest=StartApp -Ddeeplink=...
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = startFromLauncher(System.getProperty("deeplink")).get()
        val root = activity.window.decorView
        val file = File(System.getProperty("screenshot") ?: "target/screen.png")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${activity.javaClass.name}; screenshot ${file.absolutePath}")
        screenTexts(root).forEach { println("  $it") }
    }
}

/** Launches the manifest's launcher activity, the way the home screen does, and lets it settle. */
fun startFromLauncher(deepLink: String?): ActivityController<Activity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
        "the manifest declares no launcher activity"
    }
    if (!deepLink.isNullOrEmpty()) intent.data = Uri.parse(deepLink)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val controller = Robolectric.buildActivity(type, intent).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/** The texts that the shown views and composables hold, in layout order. */
fun screenTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun composeTexts(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
        node.children.flatMap { composeTexts(it) }).filter { it.isNotBlank() }
