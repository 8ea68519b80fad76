package listeners

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** Closes a dialog, or leaves a screen as back does. */
class CloseClickListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (fragment is DialogFragment) fragment.dismiss() else fragment.activity?.onBackPressed()
    }
}
