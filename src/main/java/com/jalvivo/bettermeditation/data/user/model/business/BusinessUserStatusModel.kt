/*
 * Gson reads and writes each business user status as the lowercase string shown.
 */
package com.jalvivo.bettermeditation.data.user.model.business

import com.google.gson.annotations.SerializedName

enum class BusinessUserStatusModel {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("deactivated")
    DEACTIVATED,

    @SerializedName("exceeded")
    EXCEEDED
}
