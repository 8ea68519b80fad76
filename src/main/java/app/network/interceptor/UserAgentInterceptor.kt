/*
 * Stamps each outgoing request with two headers: a User-agent built from a fixed app version and
 * the OS version, and an Accept-Language taken from the device locale.
 */
package app.network.interceptor

import com.jalvivo.bettermeditation.utils.device.DeviceManagerImpl
import device.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(deviceManager: DeviceManagerImpl) : Interceptor {
    private val deviceManager: DeviceInfo = deviceManager

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
        // Reset runs on every request, before the OS version and locale are read.
        deviceManager.reset()
        newRequest.header(
            "User-agent",
            String.format(
                "Meditation/%s Android/%s",
                "4.55.0".replace(Regex("\\s"), ""),
                deviceManager.getOsVersion()
            )
        )
        newRequest.header("Accept-Language", deviceManager.getLocale())
        return chain.proceed(newRequest.build())
    }
}
