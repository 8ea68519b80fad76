package app.network2

import android.content.Context
import mt.g_2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The cast throws ClassCastException for any chain that is not a g_2.
 */
class ContextInterceptor(context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as g_2
        return realChain.a(realChain.e)
    }
}
