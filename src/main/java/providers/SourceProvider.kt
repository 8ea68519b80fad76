package providers

/** Names where the tracker's segment events come from: Play services' sleep API. */
class SourceProvider {
    fun provide(): String = "play_services_sleep_api"
}
