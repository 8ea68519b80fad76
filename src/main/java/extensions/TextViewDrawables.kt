package extensions

import android.widget.TextView

/** Sets the text's compound drawables (resource ids, 0 for none) at its start, top, end and bottom. */
fun TextView.setDrawable(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
