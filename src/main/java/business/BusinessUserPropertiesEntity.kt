/*
 * Immutable holder of an id, a company name and a status value; @JvmField makes each a plain
 * public field for Java callers, with no getters.
 */
package business

import com.jalvivo.bettermeditation.data.user.entity.business.BusinessUserStatusEntity

data class BusinessUserPropertiesEntity(
    @JvmField val id: Long,
    @JvmField val companyName: String,
    @JvmField val status: BusinessUserStatusEntity
)
