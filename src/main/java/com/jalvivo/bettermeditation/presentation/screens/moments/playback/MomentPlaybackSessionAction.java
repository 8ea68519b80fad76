package com.jalvivo.bettermeditation.presentation.screens.moments.playback;

/**
 * The body is a single call with a fixed string and has no other effect.
 */
public final class MomentPlaybackSessionAction implements xq.a_2 {
    @Override // xq.a_2
    public final void run() {
        uv.a_2.a.a("playOnSessionConnected");
    }
}
