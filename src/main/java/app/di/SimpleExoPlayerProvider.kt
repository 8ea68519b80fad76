/*
 * Builds a plainer x2_2 player than ExoPlayerProvider: the q_2.b_2 builder gets the load control
 * and sets only its n field, leaving j, k and l at whatever the builder already holds.
 */
package app.di

import android.content.Context
import app.inject.Provider
import app.util.Checks
import com.google.android.exoplayer2.l_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.x2_2

object SimpleExoPlayerProvider : Provider {
    @JvmStatic
    fun provideSimpleExoPlayer(
        context: Context,
        loadControl: l_2
    ): x2_2 {
        val builder = q_2.b_2(context)
        builder.a(loadControl)
        // Each setting is refused once the builder has been built.
        Checks.checkState(!builder.v)
        builder.n = true
        Checks.checkState(!builder.v)
        builder.v = true
        return x2_2(builder)
    }
}
