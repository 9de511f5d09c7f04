/*
 * Gives a call's outcome as Success with the data or Error with one ErrorObject; Error is a
 * NetworkResult of Nothing, so through the out variance one Error value fits a result of any type.
 */
package com.dornerio.tbapp.network

import okhttp3.ResponseBody

/**
 * Result of a call made through BaseRepository.safeApiCall: the body, or the kind of failure.
 */
sealed class NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val throwable: ErrorObject) : NetworkResult<Nothing>()

    sealed class ErrorObject {
        object NetworkNotFound : ErrorObject()
        object NetworkError : ErrorObject()
        object Timeout : ErrorObject()
        object Unknown : ErrorObject()
        /**
         * HttpError keeps the status code; Unauthorized and TokenExpired keep only the error body.
         */
        data class HttpError(val error: ResponseBody, val code: Int) : ErrorObject()
        data class Unauthorized(val error: ResponseBody) : ErrorObject()
        data class TokenExpired(val error: ResponseBody) : ErrorObject()
        data class UnexpectedResponse(val message: String?) : ErrorObject()
    }
}
