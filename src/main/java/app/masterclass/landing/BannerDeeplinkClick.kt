/*
 * Maps a banner tap index to that banner's deeplink and passes a params object carrying it,
 * together with the banner, to onClick.
 */
package app.masterclass.landing

import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams

internal class BannerDeeplinkClick(
    private val data: AppBannerData,
    private val onClick: (NorveRaDeeplinkParams, AppBanner) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index outside the list, negative or too large, returns without calling onClick;
        // banners with a null or empty deeplink are skipped the same way.
        val item = data.data.getOrNull(index) ?: return
        if (item.deeplink.isNullOrEmpty().not()) {
            onClick(NorveRaDeeplinkParams().also { it.setDeeplink(item.deeplink!!) }, item)
        }
    }
}
