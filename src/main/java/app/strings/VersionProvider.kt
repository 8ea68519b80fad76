package app.strings

/**
 * The app's version as the permission controller takes it in; nothing reads a member of it yet.
 */
class VersionProvider
