/*
 * An RxJava Action whose run only logs "playOnSessionConnected" at debug level.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback;

public final class MomentPlaybackSessionAction implements io.reactivex.functions.Action {
    @Override
    public final void run() {
        logging.AppLogger.INSTANCE.d("playOnSessionConnected");
    }
}
