package com.jalvivo.bettermeditation

import android.app.Activity
import android.provider.Settings
import app.request.AcceptAgreementRequest
import app.request.EmailAuthRequest
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import app.redux.action.UserStatusAction
import app.user.model.Account
import app.user.model.User
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaSession
import android.os.Binder
import android.os.Process
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.jalvivo.bettermeditation.presentation.media.service.AudioService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.request.SaveUserRequest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.lang.reflect.Proxy
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController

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

/**
 * Robolectric binds no service of the manifest and has no system media-session service: this creates
 * the media service that a media browser binds to by name, as the system does, and hands the commands of
 * its session's controllers (play, pause, playFromMediaId) to the session's callback; they read its metadata and queue.
 */
fun <S : MediaBrowserServiceCompat> bindMediaService(type: Class<S>): ServiceController<S> {
    val app = RuntimeEnvironment.getApplication()
    val controller = Robolectric.buildService(type)
    deliverControllerCommands(((controller.get() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as ServiceComponentImpl).mediaSession.get())
    val name = ComponentName(app, type)
    val intent = Intent("android.media.browse.MediaBrowserService")
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        Intent(intent).setComponent(name), name, controller.create().get().onBind(intent)
    )
    return controller
}

private fun deliverControllerCommands(session: MediaSessionCompat) {
    val framework = session.mediaSession as MediaSession
    val callback = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(framework)
    val controllerType = Class.forName("android.media.session.ISessionController")
    val binder = Binder()
    // The session's metadata and queue, which a controller reads from the system's session record, are the compat session's.
    val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(session)
    fun held(name: String) = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21")
        .getDeclaredField(name).apply { isAccessible = true }.get(impl)
    val controller = Proxy.newProxyInstance(controllerType.classLoader, arrayOf(controllerType)) { _, method, args ->
        // The system hands a controller's command to the session's onCommand.
        val name = if (method.name == "sendCommand") "onCommand" else "on" + method.name.replaceFirstChar(Char::uppercaseChar)
        callback.javaClass.methods.find { it.name == name && it.parameterCount == (args?.size ?: 0) + 2 }
            ?.invoke(callback, args!![0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
        when {
            method.name == "getMetadata" -> (held("mMetadata") as MediaMetadataCompat?)?.mediaMetadata
            method.name == "getQueue" -> (held("mQueue") as List<*>?)?.let { queue ->
                Class.forName("android.content.pm.ParceledListSlice").getConstructor(List::class.java)
                    .newInstance(queue.map { (it as MediaSessionCompat.QueueItem).queueItem })
            }
            else -> when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                android.os.IBinder::class.java -> binder
                else -> null
            }
        }
    }
    MediaSession.Token::class.java.getDeclaredField("mBinder").apply { isAccessible = true }.set(framework.sessionToken, controller)
    // The session's own controller (its metadata provider reads the queue through it) was made before.
    android.media.session.MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
        .set(session.controller.mediaController, controller)
}

/** Launches the manifest's launcher activity, the way the home screen does, and lets it settle. */
fun startFromLauncher(deepLink: String?): ActivityController<Activity> = startFromLauncher(deepLink, emptyMap())

/** Launches the launcher activity with [extras] too, as an assistant does. */
fun startFromLauncher(deepLink: String?, extras: Map<String, String>): ActivityController<Activity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
        "the manifest declares no launcher activity"
    }
    if (!deepLink.isNullOrEmpty()) intent.data = Uri.parse(deepLink)
    extras.forEach { (name, value) -> intent.putExtra(name, value) }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    resumeComposeDispatcher()
    // The home screen's media browser connects to the app's media service.
    bindMediaService(AudioService::class.java)
    val controller = Robolectric.buildActivity(type, intent).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/**
 * Closes an app that [startFromLauncher] started. Compose's main dispatcher outlives the test: a dispatch of it still
 * queued when the test ends (a focused field, a running animation) would be dropped with the looper and stall every
 * later composition, so a test that leaves Compose busy calls this in its @After.
 */
/**
 * Compose measures a change that keeps its root's size in its draw pass, which Robolectric never runs: content that
 * enters a screen later (an AnimatedContent's new child, a SubcomposeLayout's content) is measured and composed only
 * when its roots are measured and laid out, as Compose's own test rule does before it reads a screen.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun layOut(view: View) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
}

/** Idles the main looper until [done] holds, for at most 10 s. */
fun settle(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Idles the main looper with the clock moving (delays, animations, a player's position and its thread's delayed work),
 * laying out [activity]'s screen when one is given, until [done] holds, for at most 15 s.
 */
fun settleWithClock(activity: Activity?, done: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity?.let { layOut(it.window.decorView) }
        if (done()) return
        Thread.sleep(50)
    }
}

/**
 * Robolectric empties the main looper and resets the Choreographer after each test. A dispatch of Compose's one main
 * dispatcher (AndroidUiDispatcher.Main) still pending then is dropped while the dispatcher holds it as scheduled, so it
 * never schedules again and every later composition, recomposition and AndroidView update stalls. A test's start runs
 * such a stranded dispatch, so the earlier tests' ends do not matter.
 */
private fun resumeComposeDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    if (field("scheduledTrampolineDispatch").getBoolean(main) || field("scheduledFrameDispatch").getBoolean(main)) {
        (field("dispatchCallback").get(main) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }
}

fun closeApp(started: ActivityController<Activity>?) {
    started?.pause()?.stop()?.destroy()
    repeat(3) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
}

/**
 * Waits (bounded) until the start has led a new user to the onboarding's welcome screen, which lands after
 * [startFromLauncher] returns; a screen opened before it would end up under it.
 */
fun awaitWelcome(host: NavHostFragment) {
    repeat(100) {
        if (host.childFragmentManager.primaryNavigationFragment is OnboardingWelcomeFragment) return
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Starts the app for a user who went through the onboarding earlier: past the welcome screen, a loaded guest user. */
fun startOnboarded(): ActivityController<Activity> = startFromLauncher(null).also {
    val activity = it.get() as HomeActivity
    awaitWelcome(activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment)
    activity.stateMachine.dispatch(UserStatusAction.UpdateUserStatus(
        UserStatus.Loaded(User(1, true, emptyList(), emptyList(), emptyList(), Account.GuestAccount), false)
    ))
}

/**
 * The texts that the shown views and composables hold, in layout order (with those of Compose roots inside
 * AndroidViews).
 */
fun screenTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode) +
        (0 until (view as ViewGroup).childCount).flatMap { screenTexts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun composeTexts(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
        node.children.flatMap { composeTexts(it) }).filter { it.isNotBlank() }

/** The texts of the shown sheets (only a shown sheet can be dismissed) of the Compose screen that holds [anchor]. */
fun sheetTexts(activity: Activity, anchor: String): List<String> {
    var root = clickableWithText(activity.window.decorView, anchor) ?: return emptyList()
    while (root.parent != null) root = root.parent!!
    return nodes(root).filter { SemanticsActions.Dismiss in it.config }.flatMap { nodeTexts(it) }
}

/** [node] and all the nodes under it, in the order that they are drawn. */
fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

/** The innermost composable under [view] that can be clicked and holds [text], if one is shown. */
fun clickableWithText(view: View, text: String): SemanticsNode? =
    composeRoot(view)?.let { clickable(it.semanticsOwner.unmergedRootSemanticsNode, text) }

/** The composables under [view] that can be clicked, in the order that they are drawn. */
fun clickables(view: View): List<SemanticsNode> =
    composeRoot(view)?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty().filter { SemanticsActions.OnClick in it.config }

private fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

private fun nodeTexts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { nodeTexts(it) }

private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
    node.children.firstNotNullOfOrNull { clickable(it, text) }
        ?: node.takeIf { SemanticsActions.OnClick in it.config && text in nodeTexts(it) }

/**
 * Registers the started app's device as a user who accepted the agreement: the push token is given up (no Google
 * server answers here), the agreement is sent again and waited for.
 */
fun acceptAgreement(activity: HomeActivity) {
    ((activity.application as MeditationApp).generatedComponent() as AppComponentImpl).firebaseMessagingProvider.get().onDisconnected()
    var agreement: AgreementState? = null
    val watch = activity.stateMachine.stateStream.subscribe { agreement = it.userState.agreementState }
    activity.stateMachine.dispatch(UserStatusAction.AgreementRetry)
    settle { agreement == AgreementState.Accepted }
    watch.dispose()
}

/**
 * Before a start: the device (its Android id set; Robolectric's has none) registers as a user who accepted the
 * agreement, with the push consent declined (as the activity's TermsObserver sets it once the consent is known; no
 * Google server answers here), and signs up as [email] unless it is null. Off the main thread, where the app's
 * database refuses queries.
 */
fun registerBeforeStart(email: String? = "user-${UUID.randomUUID()}@example.com") {
    val app = RuntimeEnvironment.getApplication() as MeditationApp
    val appComponent = app.generatedComponent() as AppComponentImpl
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
    appComponent.firebaseMessagingProvider.get().onDisconnected()
    val users = appComponent.userRepositoryProvider.get()
    users.verifyAccount(AcceptAgreementRequest(1_000)).subscribeOn(Schedulers.io()).blockingAwait()
    if (email != null) users.signUp(EmailAuthRequest(email, "secret1")).subscribeOn(Schedulers.io()).blockingGet()
}

/** Before a start: a guest who went through the onboarding earlier (no goals chosen); the back end and the device keep it. */
fun registerOnboardedBeforeStart() {
    registerBeforeStart(email = null)
    ((RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl).userRepositoryProvider.get()
        .resetPassword(SaveUserRequest(chosenGoalsIds = emptyList(), mainGoals = emptyList(), additionalGoal = emptyList()))
        .subscribeOn(Schedulers.io()).blockingGet()
}

/**
 * Robolectric's framework media controllers answer only the metadata that a test set on them: this one asks its
 * session (the controller proxy of [bindMediaService]) as the system's controllers do, so a controller's state maps
 * to the content that plays (`@Config(shadows = [SessionMediaController::class])`).
 */
@Implements(android.media.session.MediaController::class)
class SessionMediaController : ShadowMediaController() {
    @RealObject private lateinit var real: android.media.session.MediaController

    @Implementation
    override fun getMetadata(): android.media.MediaMetadata? {
        val binder = android.media.session.MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }.get(real)
        return if (binder != null && Proxy.isProxyClass(binder.javaClass)) Proxy.getInvocationHandler(binder).invoke(binder,
            Class.forName("android.media.session.ISessionController").getMethod("getMetadata"), null) as android.media.MediaMetadata?
        else super.getMetadata()
    }
}
