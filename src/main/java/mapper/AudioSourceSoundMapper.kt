package mapper

/**
 * The scope in which PlaybackViewModel maps the current track (audio2.AudioData) to a
 * sound.SoundViewModel; the mapping itself is PlaybackViewModel's toSoundViewModel.
 */
class AudioSourceSoundMapper
