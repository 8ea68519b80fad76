/*
 * Enumerates three outcomes: allow all, allow, and reject all.
 */
package com.jalvivo.bettermeditation.base.sdkmanagement.onetrust

enum class OneTrustResult {
    ALLOW_ALL, ALLOW, REJECT_ALL
}
