/*
 * Holds one key and value string pair that Gson fills from a JSON object.
 */
package com.jalvivo.bettermeditation.rest.models.remoteconfigs

import com.google.gson.annotations.SerializedName

data class AbConfigModel(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
)
