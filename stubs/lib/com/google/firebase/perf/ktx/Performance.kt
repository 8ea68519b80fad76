// Stand-in for firebase-perf-ktx, which no registry serves at the version of firebase-perf used here:
// the one extension that the app calls, handing on to the served firebase-perf.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
