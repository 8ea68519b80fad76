package debug

/**
 * Settings that the debug panel overrides for the running process: the language the activities
 * start in (null keeps the system's), which the panel sets before it restarts the app.
 */
object DebugOverrides {
    var language: String? = null
}
