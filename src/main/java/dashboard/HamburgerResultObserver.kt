/*
 * Turns a HamburgerResult callback into a value on the view model's hamburgerLiveData, mapping
 * Success to RequestResult.Success and Error to RequestResult.Error. invoke only forwards to the
 * private handler.
 */
package dashboard

import app.pass.pitch.HamburgerResult
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.network.RequestResult

class HamburgerResultObserver(
    private val viewModel: DashboardViewModel
) : (HamburgerResult) -> Unit {
    private fun onHamburgerResult(hamburgerResult: HamburgerResult) {
        // postValue lets the callback arrive on any thread. A Success value that is not a
        // HamburgerDataResponse throws ClassCastException here.
        when (hamburgerResult) {
            is HamburgerResult.Success -> viewModel.hamburgerLiveData.postValue(
                RequestResult.Success(
                    hamburgerResult.value as HamburgerDataResponse
                )
            )

            is HamburgerResult.Error -> viewModel.hamburgerLiveData.postValue(
                RequestResult.Error(
                    hamburgerResult.throwable
                )
            )
        }
    }

    override fun invoke(hamburgerResult: HamburgerResult) {
        onHamburgerResult(hamburgerResult)
    }
}
