package effect

/**
 * Another SyvoTiaEffect subtype, so it must remain in this module.
 */
object SyvoTiaSkip : SyvoTiaEffect
