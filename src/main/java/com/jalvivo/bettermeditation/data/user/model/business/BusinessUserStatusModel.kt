package com.jalvivo.bettermeditation.data.user.model.business

import gp.b_2

/**
 * The annotation values match BusinessUserStatusEntity.typeKey, so keep both enums in step.
 */
enum class BusinessUserStatusModel {
    @b_2("active")
    ACTIVE,

    @b_2("deactivated")
    DEACTIVATED,

    @b_2("exceeded")
    EXCEEDED
}
