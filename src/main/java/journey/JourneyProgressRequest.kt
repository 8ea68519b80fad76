package journey

import gp.b_2
import progress.JourneyProgressDto

/**
 * Wraps the progress list in an object rather than sending a bare list.
 */
data class JourneyProgressRequest(
    @b_2("journeys")
    val journeys: List<JourneyProgressDto>
)
