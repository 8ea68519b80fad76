package business

import com.jalvivo.bettermeditation.data.user.entity.business.BusinessUserStatusEntity

/**
 * Data class, so equality and copy cover id, companyName and status together.
 */
data class BusinessUserPropertiesEntity(
    val id: Long,
    val companyName: String,
    val status: BusinessUserStatusEntity
)
