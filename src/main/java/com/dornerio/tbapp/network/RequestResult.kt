/*
 * Models a request as Loading, Success or Error. Because the class is sealed, the when in toString
 * covers every case without an else branch.
 */
package com.dornerio.tbapp.network

sealed class RequestResult<out R> {

    data class Loading<out T>(val any: Any?) : RequestResult<T>()
    data class Success<out T>(val data: T) : RequestResult<T>()
    data class Error<out T>(val throwable: Throwable) : RequestResult<T>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$throwable]"
            is Loading<*> -> "Loading[any=$any]"
        }
    }
}
