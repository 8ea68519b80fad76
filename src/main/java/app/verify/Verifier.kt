/*
 * Declares one boolean check over a Long start time, a String end time, three text fields and a
 * signature string.
 */
package app.verify

interface Verifier {

    fun verify(
        fromTimeMillis: Long,
        toTimeMillis: String,
        memoText: String,
        introText: String,
        numericCode: String,
        signatureBase64: String
    ): Boolean
}
