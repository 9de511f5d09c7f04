package app.cardstyle

import android.view.View
import android.view.ViewGroup
import com.webengage.personalization.WEPersonalization

/**
 * Shows a rendered in-line campaign in the placeholder registered under its tag: the view that an
 * earlier render left there (tagged [VIEW_TAG]) is replaced, and the placeholder is told the
 * campaign was rendered. A fresh render ([fromCache] false) first reports the data as received. A
 * campaign not marked to stay cached is dropped from the cache once shown.
 */
class InlineRenderer(private val property: CachedProperty, private val fromCache: Boolean) {

    init {
        render()
    }

    private fun render() {
        val placeholder = WEPersonalization.get().getWEPlaceholderCallback(property.placeholderTag) ?: return
        val container = placeholder as? ViewGroup ?: return
        if (!fromCache) placeholder.onDataReceived(property.campaignData)
        container.findViewWithTag<View?>(VIEW_TAG)?.let { container.removeView(it) }
        val view = property.renderedView
        (view.parent as? ViewGroup)?.removeView(view)
        view.tag = VIEW_TAG
        container.addView(view)
        if (property.isCached) IconVectorKt.cache.put(property) else IconVectorKt.cache.remove(property.placeholderTag)
        placeholder.onRendered(property.campaignData)
    }

    companion object {
        const val VIEW_TAG = "INLINE_PERSONALIZATION_TAG"
    }
}
