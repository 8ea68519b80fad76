/*
 * Sets the X pivot of a RenderNode, and separately turns on TLS session tickets for an SSLSocket
 * through the platform SSLSockets utility.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class RenderNodePivotHelper {
    public static final void setPivotX(RenderNode renderNode, float f) {
    renderNode.setPivotX(f);
}
public static final void enableSessionTickets(SSLSocket sslSocket) {
    SSLSockets.setUseSessionTickets(sslSocket, true);
}
}
