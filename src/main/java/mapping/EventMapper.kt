package mapping

import providers.SourceProvider

/** What SleepTrackerReceiver maps Play services' sleep events with: the segments' source. */
class EventMapper(val sourceProvider: SourceProvider)
