package logging

import timber.log.Timber

/**
 * The app's logger. Every call goes on to Timber and so to the trees that the app plants.
 */
object AppLogger {

    val instance: AppLogger get() = this

    val logger: AppLogger get() = this

    val log: Timber.Forest get() = Timber.Forest

    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun log(message: String) = Timber.d(message)

    fun logMessage(message: String) = Timber.i(message)

    fun v(message: String) = Timber.v(message)

    fun d(message: String) = Timber.d(message)

    fun d(t: Throwable) = Timber.d(t)

    fun debug(message: String) = Timber.d(message)

    fun i(message: String) = Timber.i(message)

    fun info(message: String) = Timber.i(message)

    fun w(message: String) = Timber.w(message)

    fun warn(message: String) = Timber.w(message)

    fun e(t: Throwable?, message: String? = null) = Timber.e(t, message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable, message: String? = null) = Timber.e(t, message)

    fun logError(t: Throwable) = Timber.e(t)

    fun logException(t: Throwable) = Timber.e(t)

    /**
     * Logged at error level, which the remote logging tree sends on.
     */
    fun report(t: Throwable) = Timber.e(t)
}
