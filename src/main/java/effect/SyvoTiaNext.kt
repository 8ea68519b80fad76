/*
 * A SyvoTiaEffect object with no data, one more case for exhaustive whens.
 */
package effect

object SyvoTiaNext : SyvoTiaEffect
