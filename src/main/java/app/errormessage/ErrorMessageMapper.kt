/*
 * Turns a network failure into the string resource id shown to the user. Any case the when does
 * not match keeps the generic server-error message set first.
 */
package app.errormessage

import com.dornerio.tbapp.network.NetworkResult
import com.dornerio.tbapp.resource_module.R

object ErrorMessageMapper {
    @JvmField val instance = this

    fun getErrorMessageRes(
        errorObject: NetworkResult.ErrorObject
    ): Int {
        var resMessageRes = R.string.server_error_occurred

        when(errorObject) {
            NetworkResult.ErrorObject.NetworkNotFound -> resMessageRes = R.string.network_not_found

            is NetworkResult.ErrorObject.HttpError -> {
                // Only status 404 gets the path-not-found text; any other HTTP code, such as 500,
                // gets the server-did-not-respond text.
                if (errorObject.code == 404) {
                    resMessageRes = R.string.path_not_found
                } else {
                    resMessageRes = R.string.server_did_not_respond
                }
            }

            is NetworkResult.ErrorObject.TokenExpired -> resMessageRes = R.string.token_expired

            NetworkResult.ErrorObject.Timeout -> resMessageRes = R.string.request_timed_out

            is NetworkResult.ErrorObject.UnexpectedResponse -> resMessageRes = R.string.unexpected_response_received_from_server

            else -> {}
        }

        return resMessageRes
    }
}
