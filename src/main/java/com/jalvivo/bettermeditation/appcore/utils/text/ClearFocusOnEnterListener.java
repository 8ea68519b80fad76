/*
 * Clears a view's focus when Enter is pressed down. Every path returns false, so no key event is
 * consumed and each one still reaches the view's normal handling.
 */
package com.jalvivo.bettermeditation.appcore.utils.text;

import android.view.KeyEvent;
import android.view.View;

public final class ClearFocusOnEnterListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    v.clearFocus();

                    break;
                default:
                    return false;
            }
        }

        return false;
    }
}
