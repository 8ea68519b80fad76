package events

/**
 * The same event base as analytics.AnalyticsEvent, under the name that these callers import.
 */
typealias AnalyticsEvent = analytics.AnalyticsEvent
