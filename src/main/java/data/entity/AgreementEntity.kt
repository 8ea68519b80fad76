package data.entity

/**
 * Plain value holder; equality and hashCode cover id, time and sent.
 */
data class AgreementEntity(
    val id: Long,
    val time: Long,
    val sent: Boolean
)
