/*
 * Extends DeepLink with one method, clear, that returns a String.
 */
package contract

interface Identifiable : DeepLink {
    fun clear(): String
}
