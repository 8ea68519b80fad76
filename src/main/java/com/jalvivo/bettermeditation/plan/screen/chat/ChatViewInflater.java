package com.jalvivo.bettermeditation.plan.screen.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ChatViewInflater {
    // Inflates a layout using the context of the given group.
    public static View inflate(ViewGroup group, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Context comes from group, not root; a null root leaves the view unattached.
        return LayoutInflater.from(group.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
