/*
 * Copies the text around an editor's cursor and selection into the EditorInfo extras. From SDK R
 * onward it hands the work to l2_2.b. On older SDKs setInitialSurroundingText first normalizes the
 * selection, then drops the text for password inputs or an out-of-range selection. It trims text
 * longer than 2048 characters to a window around the selection and remaps the selection offsets.
 * The result is stored through putSurroundingText, which writes the text and both offsets under
 * fixed androidx keys.
 */
package inputmethod;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.core.view.l2_2;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

    /**
     * Sets the initial text before the cursor and selection. An initial text is also referred to as
     * an extended surrounding text.
     *
     * @param editorInfo          the editor info
     * @param initialSurroundText Surrounding text around the cursor position.
     * @throws java.lang.NullPointerException If {@code editorInfo} or {@code initialSurroundText} is
     *                                        {@code null}.
     */
    public static void setInitialSurroundingText(
            @NonNull EditorInfo editorInfo,
            @NonNull CharSequence initialSurroundText) {

        // On R and later the delegate receives the text before any null check or trimming.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            l2_2.b(
                    editorInfo,
                    initialSurroundText);
            return;
        }
        // On older SDKs a null text throws NullPointerException here.
        initialSurroundText.getClass();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            l2_2.b(
                    editorInfo,
                    initialSurroundText);
            return;
        }
        var s = 0;
        // The selection is reordered so that start is never greater than end. For example,
        // initialSelStart 7 and initialSelEnd 3 give start 3 and end 7.
        int selectionStart =
                editorInfo.initialSelStart > editorInfo.initialSelEnd ? editorInfo.initialSelEnd + s
                        : editorInfo.initialSelStart + s;
        int selectionEnd =
                editorInfo.initialSelStart > editorInfo.initialSelEnd ? editorInfo.initialSelStart - s
                        : editorInfo.initialSelEnd + s;
        int length = initialSurroundText.length();
        // A negative start or an end past the text means the selection does not fit the text. In
        // that case nothing is stored, and both offsets become 0.
        if (selectionStart < 0 || selectionEnd > length) {
            selectionStart = selectionEnd = 0;
            initialSurroundText = null;
        } else {
            int variation = editorInfo.inputType & 0xfff;
            // text, web and numeric password inputs expose no surrounding text
            if (variation == 129 || variation == 225 || variation == 18) {
                initialSurroundText = null;
                selectionStart = selectionEnd = 0;
            } else if (length > 2048) {
                int targetLength = selectionEnd - selectionStart;
                // A selection longer than 1024 characters is not kept, so i becomes 0 and the
                // whole budget goes to the surrounding context.
                var i = targetLength > 1024 ? 0 : targetLength;
                int rightLength = initialSurroundText.length() - selectionEnd;
                // The budget is 2048 minus the kept selection. The text before the selection may
                // take up to 80 percent of it, the text after takes what the left side leaves, and
                // the left side then takes whatever remains. For example, length 5000 with
                // selection 3000..3010 gives right 408, left 1630 and tmpStart 1370.
                int leftLength = 2048 - i;
                rightLength = Math.min(rightLength, leftLength -
                        Math.min(selectionStart, (int) (leftLength * 0.8)));
                leftLength = Math.min(selectionStart, leftLength - rightLength);
                int tmpStart = selectionStart - leftLength;
                // A window that would start on the second half of a surrogate pair moves in by one
                // character, so no lone low surrogate is kept.
                if (Character.isLowSurrogate(initialSurroundText.charAt(tmpStart))) {
                    ++tmpStart;
                    --leftLength;
                }
                // A window whose last kept character is a high surrogate is shortened by one, so
                // the pair is not split.
                if (Character.isHighSurrogate(initialSurroundText.charAt(
                        selectionEnd + rightLength - 1))) {
                    --rightLength;
                }
                var j = leftLength + i + rightLength;
                // When the selection was dropped, the left and right pieces are joined without it.
                // Otherwise one contiguous slice of j characters is taken; in the example above
                // that slice is 1370..3418.
                initialSurroundText = i != targetLength ? TextUtils.concat(
                        initialSurroundText.subSequence(
                                tmpStart,
                                tmpStart + leftLength),
                        initialSurroundText.subSequence(
                                selectionEnd,
                                selectionEnd + rightLength))
                        : initialSurroundText.subSequence(
                                tmpStart,
                                tmpStart + j);
                // The offsets become relative to the trimmed text. A dropped selection becomes a
                // cursor at leftLength; in the example the selection becomes 1630..1640.
                selectionStart = s + leftLength;
                selectionEnd = selectionStart + i;
            }
        }
        EditorInfoCompat.putSurroundingText(
                editorInfo,
                initialSurroundText,
                selectionStart,
                selectionEnd);
    }

    /**
     * Stores the text and selection even when the text is null, so readers always find all three
     * keys. An extras Bundle is created first if the editor has none.
     */
    public static void putSurroundingText(
            EditorInfo editorInfo,
            CharSequence text,
            int initialSelStart,
            int initialSelEnd) {

        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder styledText = null;
        if (text != null) {
            // Copying into a SpannableStringBuilder keeps any spans on the text.
            styledText = new SpannableStringBuilder(text);
        }
        editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                styledText);
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                initialSelStart);
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                initialSelEnd);
    }
}
