package journeyentry

/**
 * A journey with its meditations as the mappers build it, under the name that the merger imports.
 */
typealias JourneyEntry = app.journey.domain.FeedbackResult
