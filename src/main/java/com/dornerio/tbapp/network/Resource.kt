/*
 * Each factory fixes the status and which fields it fills: only error sets a message, while every
 * status can carry data, null included.
 */
package com.dornerio.tbapp.network

/** Data with its loading state, as NetworkBoundResource delivers it. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
