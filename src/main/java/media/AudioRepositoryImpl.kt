package media

import android.net.Uri
import audio.AudioSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import io.reactivex.Completable
import javax.inject.Provider

/** Writes a track's link into the app's download cache, which the players read through. */
class AudioRepositoryImpl(private val cacheDataSource: Provider<CacheDataSource.Factory>) : AudioRepository {
    override fun toCompletable(audioTrack: AudioSource): Completable = Completable.fromAction {
        CacheWriter(cacheDataSource.get().createDataSource(), DataSpec(Uri.parse(audioTrack.audioSrc)), null, null).cache()
    }
}
