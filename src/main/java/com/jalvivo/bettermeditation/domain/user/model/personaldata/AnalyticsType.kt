/*
 * Pairs each of six analytics kinds with a fixed lowercase string kept in typeString.
 */
package com.jalvivo.bettermeditation.domain.user.model.personaldata

enum class AnalyticsType(val typeString: String) {

    APPSFLYER("appsflyer"),
    ONESIGNAL("onesignal"),
    FIREBASE("firebase_analytics"),
    AMPLITUDE("amplitude"),
    INTERCOM("intercom"),
    UNKNOWN("unknown")
}
