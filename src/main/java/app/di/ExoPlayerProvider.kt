/*
 * Configures a q_2.b_2 builder with the supplied load control, sets its l, k and n fields to true
 * and its j field to a music-content audio attributes value, then sets v and passes the builder to
 * the x2_2 constructor.
 */
package app.di

import android.content.Context
import app.inject.Provider
import app.util.Checks
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.l_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.x2_2

object ExoPlayerProvider : Provider {
    @JvmStatic
    fun provideExoPlayer(
        context: Context,
        loadControl: l_2,
    ): x2_2 {
        val builder = q_2.b_2(context)
        builder.a(loadControl)
        // Each setting is refused once the builder has been built.
        Checks.checkState(!builder.v)
        builder.l = true
        val audioAttributes = com.google.android.exoplayer2.audio.a_2(C.CONTENT_TYPE_MUSIC, 0, 1, 1, 0)
        Checks.checkState(!builder.v)
        builder.j = audioAttributes
        builder.k = true
        Checks.checkState(!builder.v)
        builder.n = true
        Checks.checkState(!builder.v)
        // v is set last because every check above passes only while v is still false.
        builder.v = true
        return x2_2(builder)
    }
}
