/*
 * Request carrying a single Long time value for accepting an agreement.
 */
package app.request

data class AcceptAgreementRequest(val time: Long)
