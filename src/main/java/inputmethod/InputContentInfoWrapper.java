/*
 * Holds a platform InputContentInfo behind the InputContentInfoSpec interface, so callers reach it
 * through the info field. InputContentInfoImpl casts whatever object it is given to
 * InputContentInfo, forwards requestPermission, and returns the same instance from
 * getInputContentInfo.
 */
package inputmethod;

import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;

/**
 * Wrapper around a platform {@link InputContentInfo}.
 *
 * @see InputContentInfo
 */
public final class InputContentInfoWrapper {

    /**
     * The wrapped implementation.
     */
    public final InputContentInfoSpec info;

    public InputContentInfoWrapper(@NonNull InputContentInfoImpl o) {

        this.info = o;
    }

    public interface InputContentInfoSpec {}

    public static final class InputContentInfoImpl implements
            InputContentInfoWrapper.InputContentInfoSpec {

        @NonNull
        public final InputContentInfo inputContentInfo;

        /**
         * The parameter is typed as Object, but anything other than an InputContentInfo throws
         * ClassCastException here.
         */
        public InputContentInfoImpl(@NonNull Object inputContentInfo) {

            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        public void requestPermission() {

            inputContentInfo.requestPermission();
        }

        @NonNull
        public Object getInputContentInfo() {

            return inputContentInfo;
        }
    }
}
