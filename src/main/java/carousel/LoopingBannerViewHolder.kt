/*
 * Shows a looping, auto-advancing banner carousel inside a RecyclerView row and reports banner
 * clicks and impressions to analytics. setView hosts a Compose pager in the bound ComposeView;
 * page clicks go through handleBannerClick, which fans out to several analytics events before the
 * deep link is opened. Settled pages trigger impression events, deduplicated by the selectedPage
 * and lastSettledOffset fields, which live on the holder and so carry over between setView calls.
 * The companion's create inflates the row layout and is the intended way to build a holder.
 */
package carousel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PopupViewState
import app.analytics.PurchaseFlowState
import app.analytics.SelectPromotionEventAttributes
import app.ui.banners.AppBannersPagerUI
import androidx.compose.foundation.background
import app.callbacks.ContextCallbacks
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.Title
import databinding.LoopingBannerItemBinding
import app.shared.DeepLinkUtils
import app.analytics.events.AnalyticsEvent2
import events.BannerAnalyticsEvent
import app.analytics.events.SelectPromotionEvent
import app.analytics.homeexplore.HomeDashboardExploreAnalyticsEvent
import app.goal.state.AppPrefs
import theme.appTheme
import app.share.CommonUtils
import java.util.ArrayList
import java.util.Date

/**
 * screenName is passed into every banner impression and click event as the subCategory.
 */
class LoopingBannerViewHolder(
    private val binding: LoopingBannerItemBinding,
    private val screenName: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Collects every non-empty title value from the stored target info, in list order with
     * duplicates kept, and joins them with CommonUtils.joinWithComma; with no target info it
     * returns an empty string without joining.
     */
    private fun buildBannerTitles(): String? {
        val targetList =
            AppPrefs.getTargetInfo() ?: return ""
        val titles: MutableList<String> = ArrayList()

        for (targetInfo in targetList) {
            targetInfo?.title?.forEach { value: Title ->
                value.value?.takeIf { it.isNotEmpty() }?.let {
                    titles.add(it)
                }
            }
        }
        return CommonUtils.joinWithComma(titles.toTypedArray())
    }

    private fun sendBannerAnalytics(banner: AppBanner, context: Context, event: String) {
        // Fills a PurchaseFlowState with banner fields rather than purchase data, for example the
        // title as screenName and the deep link as referrer. Dates that are missing or cannot be
        // parsed become Date(0L), the epoch, instead of null.
        PurchaseFlowState().apply {
            sessionId = buildBannerTitles() ?: ""
            productId = ""
            productName = ""
            screenName = banner.title ?: ""
            entryPoint = banner.image_url ?: ""
            referrer = banner.deeplink ?: ""
            startDate = DateUtils2.parseDateTime(banner.show_from) ?: Date(0L)
            endDate = DateUtils2.parseDateTime(banner.show_till) ?: Date(0L)
            category = banner.id
            // Qualified with the outer class because the apply receiver has its own screenName,
            // which was set from the banner title two lines above.
            subCategory = this@LoopingBannerViewHolder.screenName
            source = AnalyticsTracker.getCurrentScreenName() + "_TOP"
        }.let { purchaseFlowState ->
            AnalyticsTracker.track(
                BannerAnalyticsEvent(purchaseFlowState, attribute = event),
                context
            )
        }
    }

    private fun handleBannerClick(
        contextCallbacks: ContextCallbacks?,
        banner: AppBanner,
        position: Int,
        context: Context
    ) {
        // The caller's callback runs before any analytics is sent or any link is opened.
        if (contextCallbacks != null) {
            contextCallbacks.onClick(binding.root.context)
        }

        // This event numbers positions from 1, so page 0 of a banner keyed "promo" gives the
        // attribute "promo - 1".
        AnalyticsTracker.track(
            AnalyticsEvent2(
                category = "Home",
                subCategory = "Promo Banner",
                event = "Promo Banner Clicked",
                attribute = "${banner.key} - ${position + 1}"
            ),
            context
        )
        sendBannerAnalytics(banner, context, "banner_clicked")
        trackBannerClicked(context)
        // Unlike the event above, this passes the raw zero-based index, so page 0 is reported as
        // "0".
        trackBannerProductEvent(banner, position.toString(), context)
    }


    /**
     * The visible flag carries whether the user is a paid student, not whether anything is shown.
     */
    private fun trackBannerClicked(context: Context) = AnalyticsTracker.track(
        HomeDashboardExploreAnalyticsEvent(PopupViewState().apply {
            primaryText = "BannerClicked"
            visible = AppPrefs.getIsStudentPaidUser()
            secondaryText = AnalyticsTracker.getCurrentScreenName()
        }),
        context
    )

    private fun trackBannerProductEvent(banner: AppBanner, position: String, context: Context) {
        val eventAttributes = SelectPromotionEventAttributes()
        eventAttributes.key = banner.key ?: ""
        eventAttributes.position = position
        eventAttributes.screenName = AnalyticsTracker.getCurrentScreenName()
        val imageUrl = banner.image_url
        // Keeps the text after the last slash, so "a/b/c.png" gives "c.png"; with no slash,
        // lastIndexOf returns -1 and the whole string is kept.
        val imageName: String? = imageUrl?.substring(imageUrl.lastIndexOf("/") + 1)
        eventAttributes.title = banner.title ?: ""
        eventAttributes.id = banner.id ?: ""
        // When the banner has no image URL, imageName is left unset instead of being cleared.
        imageName?.let {
            eventAttributes.imageName = it
        }
        eventAttributes.deeplink = banner.deeplink ?: ""
        eventAttributes.showFrom = banner.show_from ?: ""
        eventAttributes.showTill = banner.show_till ?: ""
        eventAttributes.timerEnabled = banner.enable_timer ?: false
        eventAttributes.timerStart = banner.timer_starttime ?: ""
        eventAttributes.timerEnd = banner.timer_endtime ?: ""
        eventAttributes.timerText = banner.timer_text ?: ""
        eventAttributes.productId = banner.product_id ?: ""
        eventAttributes.productName = banner.product_name ?: ""
        eventAttributes.promotionType = banner.promotion_type ?: ""
        AnalyticsTracker.track(SelectPromotionEvent(eventAttributes), context)
    }

    fun setView(
        isCompact: Boolean = false,
        isRecommended: Boolean = false,
        appBannerData: AppBannerData,
        contextCallbacks: ContextCallbacks? = null,
        listener: (Int, Int) -> Unit
    ) {
        val context = binding.root.context
        // The background colour is only set here; when isRecommended is false this call leaves it
        // unchanged.
        if (isRecommended) {
            binding.bannerContainer.setBackgroundColor(
                ThemeUtils.getThemeValue(
                    binding.root.context,
                    com.dornerio.tbapp.resource_module.R.attr.pass_pro_header_recommended
                )
            )
        }
        // Counter local to this call, passed to the listener with a post-increment, so the first
        // page change reports 0, the next 1, and so on; each new setView call starts again at 0.
        var position = 0
        val composeView: ComposeView = binding.bannerComposeView
        composeView.setContent {
            appTheme {
                // With no banners, nothing is composed, so no pager, clicks or impressions occur.
                if (appBannerData.data.isNotEmpty()) {
                    // Compact and recommended rows use the wider item aspect ratio; only compact
                    // rows use the smaller 8.dp corner radius.
                    AppBannersPagerUI(
                        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.background),
                        bannersData = appBannerData,
                        autoAdvance = true,
                        autoAdvanceIntervalMs = 5000L,
                        itemModifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .aspectRatio(
                                if (isCompact || isRecommended) 2.523077f else 1.6f
                            ),
                        contentScale = ContentScale.FillWidth,
                        cornerShape = RoundedCornerShape(if (isCompact) 8.dp else 16.dp),
                        onPageClick = {
                            val banner = appBannerData.data[it]
                            handleBannerClick(contextCallbacks, banner, it, context)
                            val deepLink = appBannerData.data.getOrNull(it)?.deeplink
                            if (!deepLink.isNullOrEmpty()) {
                                // Links that DeepLinkUtils reports as deferred are sent to
                                // RouterActivity under the "branch" extra; all other links become
                                // a plain ACTION_VIEW intent for the parsed URI.
                                val intent = if (!DeepLinkUtils.isDeferredDeepLink(deepLink)) {
                                    Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                                } else {
                                    Intent(context, RouterActivity::class.java).putExtra(
                                        "branch", deepLink
                                    )
                                }

                                // Added to both intent forms, so RouterActivity and any
                                // ACTION_VIEW target both receive it.
                                intent.putExtra("branch_force_new_session", true)
                                // Unless the link contains this host string (case-insensitive),
                                // the intent is limited to this app's package, so only this app's
                                // activities can resolve it.
                                if (!deepLink.contains("link.courses.example", true)) {
                                    intent.setPackage(context.applicationContext.packageName)
                                }
                                // An unresolvable deep link throws ActivityNotFoundException; it
                                // is caught and logged here, so a bad link does not crash the
                                // click.
                                try {
                                    context.startActivity(intent)
                                } catch (ex: ActivityNotFoundException) {
                                    Log.e("LoopingBannerViewHolder", "bindClickListener: wrong deeplink => ${deepLink}", ex)
                                }
                            }
                        },
                        onPageChanged = { listener.invoke(it, position++) }
                    ) { pagerState ->
                        if (selectedPage != pagerState.settledPage || lastSettledOffset != pagerState.currentPage) {
                            // Reads by direct index, so settledPage must be within
                            // appBannerData.data.
                            val banner = appBannerData.data[pagerState.settledPage]
                            sendBannerAnalytics(
                                banner,
                                composeView.context,
                                "banner_impression"
                            )
                            selectedPage = pagerState.settledPage
                            lastSettledOffset = pagerState.currentPage
                        }
                    }
                }
            }

        }

    }

    /**
     * Last settled page and current page for which an impression was sent; both start at -1 so
     * that no real page index matches them.
     */
    var selectedPage = -1
    var lastSettledOffset = -1;

    companion object {

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches item views
         * itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            screen: String
        ): LoopingBannerViewHolder {
            return LoopingBannerViewHolder(
                DataBindingUtil.inflate<LoopingBannerItemBinding>(
                    inflater, layoutRes, viewGroup, false
                ), screenName = screen
            )
        }

        /**
         * Layout resource inflated by create for every holder.
         */
        val layoutRes = R.layout.looping_banner_item
    }
}
