/*
 * Sealed result type: callers branch on Success, which carries data, or Error, which carries flags
 * and an optional message.
 */
package com.dornerio.tbapp.models.common

sealed class ActionResult<out T> {

    data class Success<out T>(
            val data: T
    ): ActionResult<T>()

    /**
     * Error extends ActionResult<Nothing>, and because T is declared out, it fits any
     * ActionResult<T>.
     */
    data class Error(
            val emptyData : Boolean = false,
            val errorMsg: String? = null,
            val isNetwork : Boolean = false,
            val isServer : Boolean = false
    ): ActionResult<Nothing>()

}
