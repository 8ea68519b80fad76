package app.analytics.ids

/**
 * The common base of the analytics ids models (app.analytics.ids) that UserRestApi.sendAnalyticsIds
 * sends as one JSON list; Gson writes each element with the fields of its own model.
 */
abstract class AnalyticsIdsBody
