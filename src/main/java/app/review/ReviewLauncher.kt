package app.review

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import logging.AppLogger

class ReviewLauncher(val manager: ReviewManager, activityContext: FragmentActivity) :
    OnCompleteListener<ReviewInfo> {
    val activityContext: Activity = activityContext

    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            val reviewInfo = request.result
            // Opens the review dialog (Play's PlayCoreDialogWrapperActivity); where the flow was
            // already used no dialog is launched and the returned flow is already complete.
            val flow: Task<Void> = manager.launchReviewFlow(activityContext, reviewInfo)
            flow.addOnCompleteListener { }
        } else {
            // Failure is only logged; no dialog is shown and nothing is rethrown.
            AppLogger.instance.logMessage("Failed launch PlayCore review flow: ${request.exception}")
        }
    }
}
