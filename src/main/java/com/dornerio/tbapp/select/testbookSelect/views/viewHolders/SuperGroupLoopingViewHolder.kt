/*
 * Shows a TargetSuperGroup's banners in a RecyclerView row as an auto-advancing Compose pager, and
 * handles taps on its pages. The companion's create inflates the data-bound row, and bind fills
 * its ComposeView; nothing is drawn until bind runs. A tap sends a promotion event, an optional
 * click event and a purchase-flow event, in that order. It then opens the banner's deeplink,
 * either through BaseUiModule's select channel or through an external VIEW intent. Page changes go
 * to the caller's listener along with a counter held in bind's closure.
 */
package com.dornerio.tbapp.select.testbookSelect.views.viewHolders

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PurchaseFlowState
import app.analytics.SelectPromotionEventAttributes
import app.ui.banners.AppBannersPagerUI
import app.analytics.ClickEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup.Banner
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.select.R
import databinding.SuperGroupLoopingBannerItemBinding
import app.shared.DeepLinkUtils
import analyticsevents.PurchaseFlowEvent
import app.analytics.events.SelectPromotionEvent
import com.dornerio.tbapp.base.BaseUiModule
import analytics.events.SkillExploreActivityEvent
import theme.appTheme
import java.util.Date

/**
 * Holds the generated binding whose root is the row view. bind writes only to its composeView.
 */
class SuperGroupLoopingViewHolder(
    val binding: SuperGroupLoopingBannerItemBinding
) : RecyclerView.ViewHolder(binding.root), LifecycleObserver {
    companion object {
        /**
         * create passes this same resource to the inflater through getLayoutRes.
         */
        private val layoutRes = R.layout.super_group_looping_banner_item

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SuperGroupLoopingViewHolder {
            // attachToRoot is false because RecyclerView adds the row to its parent itself. The
            // parent is still passed so that the root's layout params are resolved against it.
            val binding = DataBindingUtil.inflate<SuperGroupLoopingBannerItemBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return SuperGroupLoopingViewHolder(binding)
        }

        fun getLayoutRes() = layoutRes
    }

    /**
     * Builds a PurchaseFlowState from the tapped banner, turning each null string field into "".
     * The banner's productId goes into category, while productId and screenName are set to "".
     */
    private fun trackBannerEvent(
        banner: Banner,
        context: Context
    ) {
        val productName: String = banner.promotionName ?: ""
        val entryPoint: String = banner.image ?: ""
        val productId: String = banner.productId ?: ""
        val referrer: String = banner.deeplink ?: ""
        // When parseDateTime returns null, the date falls back to Date(0), the epoch, so the event
        // always carries a start and end date.
        val startDate = DateUtils2.parseDateTime(banner.timerStartTime) ?: Date(0)
        val endDate = DateUtils2.parseDateTime(banner.timerEndTime) ?: Date(0)
        val category: String = banner.productId ?: ""
        val subCategory = "CalveDex"
        // For a current screen named "Home", this gives "Home_TOP".
        val source: String = AnalyticsTracker.getCurrentScreenName() + "_TOP"
        val purchaseFlowState = PurchaseFlowState().apply {
            this.productId = ""
            this.productName = productName
            this.screenName = ""
            this.entryPoint = entryPoint
            this.referrer = referrer
            this.startDate = startDate
            this.endDate = endDate
            this.category = category
            this.subCategory = subCategory
            this.source = source
        }
        AnalyticsTracker.trackEvent(PurchaseFlowEvent(purchaseFlowState), context)
    }

    /**
     * Records which banner was tapped and at which pager position. The index is sent as text, so
     * position 2 becomes "2". Every nullable field is turned into "".
     */
    private fun trackIndexedBannerEvent(
        banner: Banner,
        i: Int,
        context: Context
    ) {
        val key: String = banner.key ?: ""
        val screenName: String = AnalyticsTracker.getCurrentScreenName()
        // Part of the image path after the separator
        val imagePath = banner.image?.let { path ->
            var separatorPosition = path.lastIndexOf("/")
            // If there is no "/", lastIndexOf returns -1, end is 0, and the whole path is kept. For
            // "banners/a.png" the result is "a.png". Only the last separator counts, so
            // "x/y/z.png" gives "z.png".
            val end = separatorPosition + 1
            // This reads banner.image again with a safe call, but inside the let it is already
            // non-null, so the result is path.substring(end).
            banner.image?.substring(end)
        }
        val promotionName: String = banner.promotionName ?: ""
        val productId: String = banner.productId ?: ""
        val imageName: String = imagePath ?: ""
        val deeplink: String = banner.deeplink ?: ""
        // This is true only for the exact, case-sensitive string "Active"; null or any other value
        // gives false.
        val timerActive: Boolean = banner.timerActive == "Active"
        val timerStartTime: String = banner.timerStartTime ?: ""
        val timerEndTime: String = banner.timerEndTime ?: ""
        val timerText: String = banner.timerText ?: ""
        val productIdValue: String = banner.productId ?: ""
        val productName: String = banner.productName ?: ""
        val promotionType: String = banner.promotionType ?: ""
        val selectPromotionEventAttributes = SelectPromotionEventAttributes().apply {
            this.key = key
            this.index = i.toString()
            this.screenName = screenName
            this.promotionName = promotionName
            this.productId = productId
            this.imageName = imageName
            this.deeplink = deeplink
            this.isActive = timerActive
            this.timerStartTime = timerStartTime
            this.timerEndTime = timerEndTime
            this.timerText = timerText
            this.productIdValue = productIdValue
            this.productName = productName
            this.promotionType = promotionType
        }
        AnalyticsTracker.trackEvent(SelectPromotionEvent(selectPromotionEventAttributes), context)
    }

    /**
     * listener receives the new page index and the number of page changes reported before this
     * one. mContext is the row view's context and is used for toasts, for startActivity and for
     * the select channel.
     */
    fun bind(
        targetSupergroup: TargetSuperGroup,
        listener: (Int, Int) -> Unit
    ) {
        val mContext = binding.root.context

        // Counts how many banners have been shown so far
        var visibleBannersCount = 0

        // setContent replaces whatever this ComposeView showed before, so a recycled row shows
        // only the supergroup from its latest bind.
        binding.composeView.setContent {
            appTheme {
                // With no banners nothing is composed, and the view's visibility is left as it
                // was.
                if (targetSupergroup.banners.isNotEmpty()) {
                    // map yields exactly one AppBanner per Banner, in the same order. This is what
                    // lets the click handler read targetSupergroup.banners[position] and
                    // appBannerData.data[position] for the same page.
                    val filteredBanners = targetSupergroup.banners.map {
                        // id falls back to "" when productId is null, while productIdNew keeps the
                        // null.
                        AppBanner(
                            id = it.productId ?: "",
                            key = it.key,
                            title = it.productName,
                            imageUrl = it.image,
                            deeplink = it.deeplink,
                            productIdNew = it.productId,
                            productNameNew = it.productName,
                            promotionType = it.promotionType
                        )
                    }
                    if (filteredBanners.isEmpty()) {
                        binding.composeView.visibility = View.GONE
                    } else {
                        // The supergroup's currentTime travels with the banners into the pager
                        // data.
                        val appBannerData = AppBannerData(filteredBanners, targetSupergroup.currentTime)
                        // Pages advance on their own every 5000 ms. At aspect ratio 1.6, a row 360
                        // dp wide gives pages 225 dp tall.
                        AppBannersPagerUI(
                            modifier = Modifier.fillMaxWidth(),
                            bannersData = appBannerData,
                            autoAdvance = true,
                            autoAdvanceIntervalMs = 5000L,
                            itemModifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .aspectRatio(1.6f),
                            contentScale = ContentScale.FillWidth,
                            onPageClick = { position ->
                                val banner: Banner =
                                    targetSupergroup.banners[position]
                                trackIndexedBannerEvent(banner, position, mContext)

                                if (AppUtils.isCalveDexPackage(itemView.context.applicationContext.packageName)) {
                                    // This extra click event is sent only when the package name
                                    // passes AppUtils.isThisCalveDexApp.
                                    val clickEventAttributes = ClickEventAttributes().apply {
                                        // These names are fixed, so the click event is the same
                                        // whichever banner was tapped.
                                        setPageName("Banners")
                                        setComponentName("MiniCourses")
                                        setCourseName("MiniCourses")
                                    }
                                    // composeView's context belongs to the same view tree as
                                    // mContext.
                                    AnalyticsTracker.trackEvent(
                                        SkillExploreActivityEvent(clickEventAttributes),
                                        binding.composeView.context
                                    )
                                }

                                val bannerToSend = targetSupergroup.banners[position]
                                trackBannerEvent(bannerToSend, itemView.context)

                                val deeplink = appBannerData.data.getOrNull(position)?.deeplink
                                if (deeplink.isNullOrEmpty()) {
                                    // This path runs when the deeplink is null or empty, which
                                    // includes getOrNull returning null for a position past the
                                    // data. All analytics above have already been sent, so the tap
                                    // is recorded even though nothing opens.
                                    ToastUtils.show(
                                        mContext,
                                        "Banner Deeplink is empty"
                                    )
                                } else {
                                    // Deferred deeplinks go to the select channel (BaseUiModule) with
                                    // the context and bundle as a pair. Any other non-empty
                                    // deeplink is opened as a URI through an external VIEW intent.
                                    if (DeepLinkUtils.isDeferredDeepLink(deeplink)) {
                                        // The whole deeplink string is passed unchanged as
                                        // pdpSlug.
                                        val deeplinkBundle = SelectBannerDeeplinkBundle(
                                            pdpSlug = deeplink
                                        )
                                        // Pairing the bundle with mContext gives whoever collects
                                        // the channel the tapped row's context to navigate from.
                                        BaseUiModule.emitSelectChannel(
                                            mContext to deeplinkBundle
                                        )
                                    } else {
                                        // Only ActivityNotFoundException is caught, which
                                        // startActivity throws when no installed app handles the
                                        // URI. In that case the failure is only logged and the
                                        // user sees no toast.
                                        try {
                                            // Uri.parse does not validate the string, so a
                                            // malformed deeplink shows up only as a missing
                                            // handler at startActivity.
                                            val uri = Uri.parse(deeplink)

                                            val bannerIntent =
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    uri
                                                ).apply {
                                                    // This boolean extra is added to every external
                                                    // banner intent.
                                                    putExtra("branch_force_new_session", true)
                                                }
                                            // The intent is started from the row's context, so the
                                            // target opens over the current screen.
                                            mContext.startActivity(bannerIntent)
                                        } catch (e: ActivityNotFoundException) {
                                            // The log line includes the raw deeplink and the
                                            // exception, so a failing banner can be identified
                                            // from it.
                                            Log.e(
                                                "SuperGroupLoopingViewHolder",
                                                "bindClickListener: wrong deeplink => $deeplink",
                                                e
                                            )

                                        }
                                    }
                                }
                            },
                            onPageChanged = {
                                listener(it, visibleBannersCount)
                                visibleBannersCount++
                            }
                        )
                    }
                }
            }
        }
    }
}
