/*
 * Records and queries whether a given SdkType has been opened.
 */
package com.jalvivo.bettermeditation.sdkmanagement.data

interface SdksInteractionStore {
    fun setSdksOpened(chat: SdkType)

    fun wasSdksOpened(chat: SdkType): Boolean
}
