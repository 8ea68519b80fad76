/*
 * Business user statuses, each carrying its string key in typeKey.
 */
package com.jalvivo.bettermeditation.data.user.entity.business

enum class BusinessUserStatusEntity(val typeKey: String) {
    DEACTIVATED("deactivated"),
    ACTIVE("active"),
    EXCEEDED("exceeded")
}
