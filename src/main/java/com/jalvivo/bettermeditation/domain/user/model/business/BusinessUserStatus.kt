/*
 * Defines four fixed status constants, whose ordinals follow declaration order with ACTIVE first.
 */
package com.jalvivo.bettermeditation.domain.user.model.business

enum class BusinessUserStatus {
    ACTIVE, DEACTIVATED, EXCEEDED, GENERAL,
}
