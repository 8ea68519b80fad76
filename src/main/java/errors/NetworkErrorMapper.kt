/*
 * Sorts failures into NETWORK or UNKNOWN. HTTP errors with code 500 or higher become UNKNOWN, and
 * lower codes such as 404 become NETWORK. Unknown hosts and NoInternetConnection are NETWORK, and
 * any other throwable is UNKNOWN.
 */
package errors

import com.jalvivo.bettermeditation.appcore.utils.error.NoInternetConnection
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import java.net.HttpURLConnection
import java.net.UnknownHostException
import retrofit2.HttpException

class NetworkErrorMapper : ErrorMapper {
    override fun map(exception: Throwable): ErrorType {
        return when (exception) {
            is HttpException -> {
                if (exception.code() >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    ErrorType.UNKNOWN
                } else {
                    ErrorType.NETWORK
                }
            }
            is UnknownHostException -> ErrorType.NETWORK
            is NoInternetConnection -> ErrorType.NETWORK
            else -> ErrorType.UNKNOWN
        }
    }
}
