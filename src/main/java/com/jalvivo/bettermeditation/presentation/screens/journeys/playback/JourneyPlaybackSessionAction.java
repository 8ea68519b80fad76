package com.jalvivo.bettermeditation.presentation.screens.journeys.playback;

/**
 * The body is a single call with a fixed string; nothing else happens here.
 */
public final class JourneyPlaybackSessionAction implements xq.a_2 {
    @Override // xq.a_2
    public final void run() {
        uv.a_2.a.a("playOnSessionConnected");
    }
}
