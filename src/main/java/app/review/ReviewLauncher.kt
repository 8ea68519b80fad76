package app.review

import android.app.Activity
import android.content.Intent
import androidx.compose.material.f2_2
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import el.d_2
import el.e0_2
import el.h_2
import el.i_2
import el.k_2
import log.AppLogger
import pm.a_2
import pm.e_2

class ReviewLauncher(val manager: e_2, activityContext: FragmentActivity) :
    d_2<a_2> {
    val activityContext: Activity = activityContext

    override fun b(request: h_2<a_2>) {
        if (request.n()) {
            val reviewInfo = request.j()
            // When b() is true no dialog is launched and an already completed flow is used, so the
            // final b() call runs on both paths.
            val flow: e0_2<Void> = if (reviewInfo.b()) {
                k_2.e(null)
            } else {
                // Opens the review dialog; the flow completes through the result receiver.
                val intent = Intent(activityContext, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.a())
                // Passes the caller's system UI visibility flags so the wrapper activity can apply
                // the same window state.
                intent.putExtra("window_flags", activityContext.window.decorView.windowSystemUiVisibility)
                val resultTcs = i_2<Void>()
                intent.putExtra("result_receiver", pm.d_2(manager.b, resultTcs))
                activityContext.startActivity(intent)
                resultTcs.a
            }
            flow.b(f2_2())
        } else {
            // Failure is only logged; no dialog is shown and nothing is rethrown.
            AppLogger.instance.logMessage("Failed launch PlayCore review flow: ${request.i()}")
        }
    }
}
