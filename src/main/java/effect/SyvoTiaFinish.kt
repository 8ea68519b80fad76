package effect

/**
 * Adding this object makes every exhaustive when over SyvoTiaEffect handle it.
 */
object SyvoTiaFinish : SyvoTiaEffect
