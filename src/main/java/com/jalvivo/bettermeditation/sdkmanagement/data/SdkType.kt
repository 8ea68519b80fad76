/*
 * Lists the SDKs whose opening is recorded, each name becoming a stored key.
 */
package com.jalvivo.bettermeditation.sdkmanagement.data

enum class SdkType {
    INTERCOM,
}
