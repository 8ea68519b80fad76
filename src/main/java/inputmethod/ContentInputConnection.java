/*
 * Intercepts content that an input method commits and offers it to a View before the wrapped
 * connection sees it. commitContent wraps the platform InputContentInfo, and when flag bit 1 is
 * set it requests read permission and adds the info to a copy of the extras. It then builds a
 * ClipData from the content description and URI and passes it through a builder to l0_2.i together
 * with the wrapped view. The call is treated as consumed only when that step returns null; a
 * permission failure or a non-null result falls back to the wrapped connection.
 */
package inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.j_2;
import androidx.core.view.l0_2;

public final class ContentInputConnection extends InputConnectionWrapper {
    /**
     * Receives content committed by the input method.
     */
    public final ContentCallback callback;

    public ContentInputConnection(InputConnection inputstub, ViewWrapper callback) {
        // Passing false makes the wrapper non-mutable, so the target connection is fixed at
        // construction.
        super(inputstub, false);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo,
                                 int flags,
                                 Bundle opts) {
        InputContentInfoWrapper object = null;

        if (inputContentInfo != null) {
            object = new InputContentInfoWrapper(new InputContentInfoWrapper.InputContentInfoImpl(inputContentInfo));
        }

        // The callback must be a ViewWrapper, because its view is the destination of the content;
        // any other ContentCallback throws ClassCastException here.
        ViewWrapper viewWrapper = (ViewWrapper) this.callback;
        // getClass() throws NullPointerException when the callback is null.
        viewWrapper.getClass();
        boolean handled = false;
        // Jumping out of this block with break leaves handled false, which routes the call to the
        // fallback below.
        commit:
        {
            Bundle extras;
            // read permission for the content URI was requested
            if ((flags & 1) != 0) {
                // A failed permission request is logged, and then the call goes to the wrapped
                // connection instead of throwing.
                try {
                    ((InputContentInfoWrapper.InputContentInfoImpl) object.info).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    break commit;
                }
                InputContentInfo permittedInfo = (InputContentInfo) ((InputContentInfoWrapper.InputContentInfoImpl) object.info).getInputContentInfo();
                // The caller's Bundle is copied rather than changed, and a fresh one is made when
                // opts is null. The permitted info is then added under the androidx extra key.
                if (opts == null) {
                    extras = new Bundle();
                } else {
                    extras = new Bundle(opts);
                }
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", permittedInfo);
            } else {
                // Without the permission flag, the original opts are passed on unchanged,
                // including when they are null.
                extras = opts;
            }
            InputContentInfoWrapper.InputContentInfoImpl impl;
            // The clip holds the content's description and a single item with its content URI.
            // impl is assigned here so that the link URI can be read from it later.
            ClipData data = new ClipData(((InputContentInfoWrapper.InputContentInfoImpl) object.info).inputContentInfo.getDescription(),
                    new ClipData.Item((impl = (InputContentInfoWrapper.InputContentInfoImpl) object.info).inputContentInfo.getContentUri()));
            // source 2: content comes from the input method
            j_2.b_2 builder;
            // The builder class is chosen by SDK level, 31 and above versus older. Both receive
            // the same clip and source value.
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new j_2.a_2(data, 2);
            } else {
                builder = new j_2.c_2(data, 2);
            }
            builder.i(impl.inputContentInfo.getLinkUri());
            builder.h(extras);
            j_2 content = builder.g();
            // Only a null result counts as handled. Any non-null result falls through to the
            // wrapped connection.
            if (l0_2.i(viewWrapper.view, content) == null) {
                handled = true;
            }
        }
        if (handled) {
            return true;
        }
        // The fallback receives the original arguments, not the extras built above.
        return super.commitContent(
                inputContentInfo,
                flags,
                opts);
    }
}
