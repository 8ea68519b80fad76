/*
 * Holds an agreement id with its sent time and sent flag.
 */
package data.entity

data class AgreementEntity(
    @JvmField val agreementId: Long,
    @JvmField val sentTime: Long,
    @JvmField val sent: Boolean
)
