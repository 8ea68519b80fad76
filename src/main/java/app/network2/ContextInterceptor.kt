package app.network2

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * The cast throws ClassCastException for any chain that is not a RealInterceptorChain.
 */
class ContextInterceptor(context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        return realChain.proceed(realChain.request())
    }
}
