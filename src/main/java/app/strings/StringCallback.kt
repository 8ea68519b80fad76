/*
 * Callback contract delivering either a string result or a string error message.
 */
package app.strings

interface StringCallback {
    fun onResult(result: String)
    fun onError(error: String)
}
