/*
 * Contract for resolving a string resource id to its text.
 */
package app.strings

interface StringResolver {
    fun getStringById(resId: Int): String
}
