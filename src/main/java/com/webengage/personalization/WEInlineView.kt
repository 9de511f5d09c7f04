/*
 * A FrameLayout placeholder for inline personalization. On load it registers itself with
 * WEPersonalization under its tag. It then either renders a cached property through InlineRenderer
 * or removes a stale child tagged "INLINE_PERSONALIZATION_TAG". The view is also the
 * WEPlaceholderCallback: it logs each render, exception and data event and forwards it to the
 * callback given to load. shouldCache comes from an XML attribute and is applied to the cached
 * property on each load.
 */
package com.webengage.personalization

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.cardstyle.CachedProperty
import app.cardstyle.IconVectorKt
import app.cardstyle.InlineRenderer
import com.webengage.personalization.callbacks.WEPlaceholderCallback
import com.webengage.sdk.android.Logger
import com.webengage.personalization.data.WECampaignData

class WEInlineView : FrameLayout, WEPlaceholderCallback {

    /**
     * Replaced on every load; while it is null, events are only logged.
     */
    private var callback: WEPlaceholderCallback? = null

    /**
     * The resource entry name of the view's id, used only in log output; it stays empty when the
     * lookup fails.
     */
    private var viewId = ""

    private var attributes: AttributeSet? = null

    /**
     * Defaults to false when the XML attribute is absent; it is public, so it can be changed
     * before calling load.
     */
    var shouldCache = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        viewId = ""

        this.attributes = attrs

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WEInlineView)

        shouldCache = typedArray.getBoolean(R.styleable.WEInlineView_shouldCache, false)
        // Recycling frees the typed array, so it must come after every attribute has been read.
        typedArray.recycle()

        // getResourceEntryName throws for an id with no resource entry, such as an unset id, and
        // that case falls back to an empty name.
        viewId = try {
            this.resources.getResourceEntryName(this.id)
        } catch (e: Exception) {
            ""
        }
    }

    fun load(viewTag:String, callback: WEPlaceholderCallback?) {
        Logger.d("WebEngage-Inline", "WEInlineView load called for $viewTag")
        this.callback = callback
        this.tag = viewTag

        // The registration key and the cache lookup key are both the tag string, so placeholder
        // events and cached content match on the same tag.
        WEPersonalization.get().registerWEPlaceholderCallback(this.tag.toString(), this)
        val cachedProperty: CachedProperty? = IconVectorKt.cache.lookup(this.tag.toString())

        if (null != cachedProperty) {
            cachedProperty.setCache(shouldCache)
            InlineRenderer(cachedProperty, true)
        } else {
            // With nothing cached, any previously added personalization child is removed, so old
            // content is not left showing.
            if(null != this.findViewWithTag<View?>("INLINE_PERSONALIZATION_TAG")){
                Logger.d("WebEngage-Inline", "WEInlineView: Inside load no cached property present for $viewTag hence removing view INLINE_PERSONALIZATION_TAG")
                this.removeView(this.findViewWithTag<View?>("INLINE_PERSONALIZATION_TAG"))
            }else{
                Logger.d("WebEngage-Inline", "WEInlineView: Inside load no cached property present for $viewTag  view for tag  not found")
            }

            Logger.d("WebEngage-Inline", "WEInlineView: Inside load no cached property present for $viewTag")

        }
    }

    override fun onRendered(templateEntry: WECampaignData) {
        Logger.d("WebEngage-Inline", "onRendered " + templateEntry.targetViewId)
        callback?.onRendered(templateEntry)
    }

    override fun onPlaceholderException(templateId: String?, viewTag: String, exception: Exception) {
        Logger.d("WebEngage-Inline", "Exception occurred")
        callback?.onPlaceholderException(templateId, viewTag, exception)
    }

    override fun onDataReceived(templateEntry: WECampaignData) {
        Logger.d(
            "WebEngage-Inline",
            "WEInlineView onDataReceived called for viewId:${viewId} TAG: ${this.tag} with set Listener is ${this.callback}"
        )
        // Forwarded only when a callback was passed to load.
        callback?.onDataReceived(templateEntry)
    }
}
