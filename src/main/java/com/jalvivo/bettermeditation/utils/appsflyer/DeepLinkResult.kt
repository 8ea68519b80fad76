/*
 * Defines the DeepLink results the mapper returns; the only one is a profile-link match.
 */
package com.jalvivo.bettermeditation.utils.appsflyer

import contract.DeepLink

sealed class DeepLinkResult : DeepLink {

    object ProfileLinkMatch : DeepLinkResult()
}
