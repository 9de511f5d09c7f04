package com.dornerio.tbapp.network

import retrofit2.HttpException

/**
 * Reads the HTTP status code and the requested API of a failed Retrofit call, for error events.
 * Each is null when the throwable is not an HttpException with a response.
 */
object RetrofitErrorUtils {

    @JvmStatic
    fun getErrorCode(throwable: Throwable?): Int? = (throwable as? HttpException)?.code()

    /** The request path, e.g. "/api/v2/students/me". */
    @JvmStatic
    fun getApiPath(throwable: Throwable?): String? =
        (throwable as? HttpException)?.response()?.raw()?.request?.url?.encodedPath

    /** The full request URL. */
    @JvmStatic
    fun getApiUrl(throwable: Throwable?): String? =
        (throwable as? HttpException)?.response()?.raw()?.request?.url?.toString()

    @JvmStatic
    fun getErrorUrl(throwable: Throwable?): String? = getApiUrl(throwable)

    @JvmStatic
    fun code(throwable: Throwable?): Int? = getErrorCode(throwable)

    @JvmStatic
    fun getApi(throwable: Throwable?): String? = getApiPath(throwable)

    @JvmStatic
    fun api(throwable: Throwable?): String? = getApiPath(throwable)

    @JvmStatic
    fun getApiName(throwable: Throwable?): String? = getApiPath(throwable)

    @JvmStatic
    fun getErrorApi(throwable: Throwable?): String? = getApiPath(throwable)
}

/** The same readers under the names that some callers use. */
typealias HttpErrorUtils = RetrofitErrorUtils
typealias NetworkErrorUtils = RetrofitErrorUtils

fun getErrorCode(throwable: Throwable?): Int? = RetrofitErrorUtils.getErrorCode(throwable)

fun getErrorApi(throwable: Throwable?): String? = RetrofitErrorUtils.getApiPath(throwable)

@JvmName("errorCodeOf")
fun Throwable?.getErrorCode(): Int? = RetrofitErrorUtils.getErrorCode(this)

fun Throwable?.getApi(): String? = RetrofitErrorUtils.getApiPath(this)
