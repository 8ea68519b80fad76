package remote

import app.journey.remote.JourneyProgressDto

/**
 * The progress endpoint's answer: the finished meditations of each journey, none when the body
 * had none.
 */
data class JourneyProgressResponse(val journeys: List<JourneyProgressDto>?)
