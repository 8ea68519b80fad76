/*
 * Assigns each tracking system one Category; categories repeat, so filtering by category can match
 * several systems.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class TrackingSystem(val category: Category) {
    Chucker(Category.Functional),
    OneSignal(Category.Functional),
    Firebase(Category.Performance),
    Amplitude(Category.Performance),
    Facebook(Category.SocialMedia),
    FacebookAnalytics(Category.Targeting),
    AppsFlyer(Category.Targeting),
    AdvId(Category.Targeting),
}
