/*
 * Declares a logger that records a named event with one key-value parameter.
 */
package auth.storage

interface EventLogger {

    fun log(event: String, parameterKey: String, parameterValue: String)

}
