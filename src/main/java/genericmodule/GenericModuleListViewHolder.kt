/*
 * Hosts a Compose generic-module card list inside a RecyclerView row and turns card taps into
 * channel events plus an analytics event. create builds the holder around a fresh ComposeView,
 * bind sets its content, and each card click runs performClick, which picks the channel payload by
 * card type and then calls trackClick.
 */
package genericmodule

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogContentAttributes
import app.analytics.events.AddCourseEvent
import app.analytics.events.CaNewsReadEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CANewsReadAttributes
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.galveVan.components.GenericModuleListData
import theme.appTheme

class GenericModuleListViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    companion object {
        fun create(
            parent: ViewGroup
        ): GenericModuleListViewHolder {
            return GenericModuleListViewHolder(
                ComposeView(parent.context)
            )
        }
    }

        fun bind(
            responseData : GenericModuleListData,
            homeContentViewType: String?,
            perspective : String?
        ) {
            // Content is replaced on every bind, so a recycled holder shows only the latest data;
            // an empty genericModuleList leaves the view blank.
            composeView.setContent {
                appTheme {
                    if (responseData.genericModuleList.isNotEmpty()) {
                        GenericModule (
                            responseData = responseData,
                            onClickCard = { actionId, deeplink, type ->
                                performClick(
                                    homeContentViewType,
                                    actionId,
                                    deeplink,
                                    type,
                                    perspective
                                )
                            }
                        )
                    }
                }
            }
        }

    private fun emitChannelForPendingTest(deeplink: String) {
        val context = itemView.context
        val deeplinkBundle = SelectBannerDeeplinkBundle(deeplink)
        val channel = Pair(context, deeplinkBundle)
        BaseUiModule.emitSelectChannel(channel)
    }

    private fun emitChannelForDefaultItem() {
        val context = itemView.context
        // Screen and module are fixed, so every default card reports the same Home and DailyNews
        // attributes.
        val bundle = CANewsReadAttributes().apply {
            screen = "Home"
            module = "DailyNews"
        }
        val data = CaNewsReadEvent(bundle)
        val channel = Pair(context, data)
        BaseUiModule.emitSelectChannel(channel)
    }

    private fun performClick(
        holderType: String?,
        actionId: String?,
        deeplink : String?,
        type: String?,
        perspective: String?,
    ){
        // A default card always emits the news-read event and is tracked; any other card does both
        // only when deeplink is non-null, so a null deeplink does nothing.
        if (type == "default") {
            emitChannelForDefaultItem()

            trackClick(holderType, perspective, actionId)
        } else {
            deeplink?.run {
                emitChannelForPendingTest(this)

                trackClick(holderType, perspective, actionId)
            }
        }
    }

    private fun trackClick(
        holderType: String?,
        perspective: String?,
        actionId: String?
    ) {
        val eventAttrs = DialogContentAttributes().apply {
            // Null holder type and perspective become empty strings, but a null actionId is
            // written by the string template as genericModuleClicked-null.
            title = holderType ?: ""
            footer = "genericModuleClicked-$actionId"
            body = "GalraVelExplore"
            subtitle = perspective ?: ""
        }

        val event = AddCourseEvent(eventAttrs)
        // Uses itemView.context, the context of the ComposeView this holder wraps.
        AnalyticsTracker.trackEvent(event, itemView.context)
    }
}
