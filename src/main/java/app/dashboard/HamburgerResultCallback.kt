/*
 * Turns a response-or-error pair into HamburgerResult values for the callback: the repository
 * converts a present response, and a present throwable becomes an Error.
 */
package app.dashboard

import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import app.pass.pitch.HamburgerResult
import retrofit2.Response

class HamburgerResultCallback(private val callback: (HamburgerResult) -> Unit, private val repo: DashboardRepository) {
    fun handleResponse(response: Response<HamburgerDataResponse>?, e: Throwable?) {
        // The two checks are independent, so if both arguments are set the callback runs twice,
        // and if neither is set it never runs.
        response?.let { callback(repo.toApiResult(it)!!) }
        e?.let { callback(HamburgerResult.Error(it)) }
    }
}
