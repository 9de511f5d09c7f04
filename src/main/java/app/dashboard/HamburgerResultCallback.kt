package app.dashboard

import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import app.pass.pitch.ApiResult
import retrofit2.Response

class HamburgerResultCallback(private val callback: (ApiResult) -> Unit, private val repo: DashboardRepository) {
    fun handleResponse(response: Response<HamburgerDataResponse>?, e: Throwable?) {
        // Both callbacks can fire if response and error are both non-null; a null toApiResult
        // throws.
        response?.let { callback(repo.toApiResult(it)!!) }
        e?.let { callback(ApiResult.Error(it)) }
    }
}
