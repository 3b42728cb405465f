package com.bellalor.core.data.remote

/**
 * Outcome of a blocking API call: the response body on success, or the error text to show.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val error: String?) : ApiResult<Nothing>()
}
