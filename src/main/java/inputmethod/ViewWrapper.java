/*
 * Holds the View that ContentInputConnection offers committed content to.
 */
package inputmethod;

import android.view.View;

public final class ViewWrapper implements ContentCallback {

    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
