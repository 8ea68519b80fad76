/*
 * A SyvoTiaEffect with no data; as an object, every reference shares one instance.
 */
package effect

object SyvoTiaClose : SyvoTiaEffect
