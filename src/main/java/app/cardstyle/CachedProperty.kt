package app.cardstyle

import android.view.View
import com.webengage.personalization.data.WECampaignData

/**
 * One rendered in-line campaign, kept under its placeholder tag so that a placeholder that loads
 * again shows it at once; [setCache] says whether it stays cached after it is shown.
 */
class CachedProperty(
    val placeholderTag: String,
    val campaignData: WECampaignData,
    val renderedView: View,
    private var keepCached: Boolean = false
) {
    val isCached: Boolean
        get() = keepCached

    fun setCache(cache: Boolean) {
        keepCached = cache
    }
}
