/*
 * Maps a Retrofit response's network status code onto a DataContainer state, or throws.
 */
package app.cache

import com.jalvivo.bettermeditation.model.DataState
import identity.DataContainer
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * A 200 gives FRESH and a 304 gives NOT_MODIFIED, both wrapping the given data. Any other code
 * throws HttpException.
 */
fun<T> Response<out Any>.toResult(data: T?): DataContainer<T> =
    if (raw().networkResponse!!.code == HttpURLConnection.HTTP_OK) {
        DataContainer(data, DataState.FRESH)
    } else if (raw().networkResponse!!.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
        DataContainer(data, DataState.NOT_MODIFIED)
    } else {
        throw HttpException(this)
    }
