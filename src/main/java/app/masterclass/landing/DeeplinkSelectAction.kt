/*
 * Handles a banner deeplink click by first reporting the banner to trackAppBannerShown and then
 * passing only the deeplink params on to onSelected.
 */
package app.masterclass.landing

import app.masterclass.landing2.MasterclassLandingViewModel
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams

internal class DeeplinkSelectAction(
    private val viewModel: MasterclassLandingViewModel,
    private val onSelected: (NorveRaDeeplinkParams) -> Unit,
) : (NorveRaDeeplinkParams, AppBanner) -> Unit {
    override fun invoke(deeplinkParams: NorveRaDeeplinkParams, bannerItem: AppBanner) {
        viewModel.trackAppBannerShown(bannerItem)
        onSelected(deeplinkParams)
    }

}
