/*
 * Turns a finished Retrofit call, or the failure it threw, into Success with a body, Empty, or
 * Error with a message and, for HTTP failures only, the status code.
 */
package com.dornerio.tbapp.network

import retrofit2.Response

/** Outcome of a Retrofit call delivered as LiveData (see LiveDataCallAdapter). */
sealed class ApiResponse<T> {

    data class Success<T>(val body: T) : ApiResponse<T>()

    /** A successful response without a body (e.g. 204). */
    class Empty<T> : ApiResponse<T>()

    data class Error<T>(val errorMessage: String, val code: Int? = null) : ApiResponse<T>()

    companion object {
        fun <T> error(throwable: Throwable): ApiResponse<T> =
            Error(throwable.message ?: "unknown error")

        fun <T> success(response: Response<T>): ApiResponse<T> {
            if (!response.isSuccessful) {
                // Prefers the error body text when it is not blank, else the status message;
                // string() consumes the body, so it is read once here.
                val message = response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: response.message()
                return Error(message.ifBlank { "unknown error" }, response.code())
            }
            val body = response.body()
            // A 2xx with a null body, or any 204, gives Empty.
            return if (body == null || response.code() == 204) Empty() else Success(body)
        }
    }
}
