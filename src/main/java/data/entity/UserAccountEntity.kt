/*
 * Holds one account's id, type, optional email and confirmation flag, and its update time.
 */
package data.entity

import com.jalvivo.bettermeditation.data.user.entity.user.AccountType
import java.time.OffsetDateTime

data class UserAccountEntity(
    val accountId: Int,
    val accountType: AccountType,
    val email: String?,
    val isConfirmed: Boolean?,
    val updatedAt: OffsetDateTime
)
