package app.inject

/** An object of app/di whose @JvmStatic provide functions the app component calls for its bindings. */
interface Provider
