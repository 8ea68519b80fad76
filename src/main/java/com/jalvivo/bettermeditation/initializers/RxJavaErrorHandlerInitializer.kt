package com.jalvivo.bettermeditation.initializers

import android.app.Application
import app.lifecycle.ApplicationListener

class RxJavaErrorHandlerInitializer : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // Every Throwable reaching this handler is passed on with "RxJava error occurred".
        br.a_2.a = Consumer({ e: Throwable -> uv.a_2.a.e(e, "RxJava error occurred") }, 0)
    }
}
