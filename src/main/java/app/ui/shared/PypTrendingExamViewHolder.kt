/*
 * Shows one trending exam row in the PYP list and reports its clicks. bind picks a top, middle or
 * bottom card background from the item's first and last flags, fills the title, paper count and
 * logo, and installs a click listener. A click logs a ProductClickedEvent and stamps the super,
 * goal id and goal title values onto the Target. It then sends the context and the Target through
 * BaseUiModule.emitSelectChannel. The companion creates holders and exposes the layout id they
 * inflate.
 */
package app.ui.shared

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.analytics.ClickEventBuilder

import app.analytics.events.ProductClickedEvent

import app.databinding6.LayoutPypTrendingExamsItemBinding

import com.bumptech.glide.Glide

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.resource_module.R as tbapp_R
import com.dornerio.tbapp.ui.R

import com.bumptech.glide.request.RequestOptions

class PypTrendingExamViewHolder(private val context: Context,private val binding: LayoutPypTrendingExamsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(trendingExamsData: Target, isSuper: Boolean=false, goalId: String?=null, goalTitle: String?=null) {

        var backgroundResource =
            ThemeUtils.getStyledResourceId(itemView.context, tbapp_R.attr.bg_test_card_middle)
        // isFirstItem is checked first, so an item that is both first and last, as in a one-item
        // list, gets the top-rounded card; an item with neither flag gets the middle card.
        backgroundResource = if (trendingExamsData.isFirstItem) {
            ThemeUtils.getStyledResourceId(itemView.context, tbapp_R.attr.bg_test_card_top_rounded)
        } else if (trendingExamsData.isLastItem) {
            ThemeUtils.getStyledResourceId(itemView.context, tbapp_R.attr.bg_test_card_bottom_rounded)
        } else {
            ThemeUtils.getStyledResourceId(itemView.context, tbapp_R.attr.bg_test_card_middle)
        }
        itemView.background = ContextCompat.getDrawable(itemView.context, backgroundResource)

        binding.examTitle.text = trendingExamsData.properties?.title

        val totalPypCount = trendingExamsData.stats?.pypCount?.count
        // The count comes first and the localised prev_papers text after it, joined by one space,
        // so a count of 12 reads as 12 followed by that text.
        val pypCountStr = "$totalPypCount ${context.getString(tbapp_R.string.prev_papers)}"
        binding.pypCount.text = pypCountStr

        // The logo value is only prefixed with https:; no slashes are added.
        val url = "https:${trendingExamsData.properties?.logo}"
        // Glide shows default_logo_exam while the logo loads and when the load fails.
        Glide.with(itemView)
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(tbapp_R.drawable.default_logo_exam)
                    .error(tbapp_R.drawable.default_logo_exam)
            )
            .into(binding.examLogo)

        // The listener captures this bind's arguments, so a recycled holder's click uses the
        // values from its latest bind.
        itemView.setOnClickListener {onItemClick(trendingExamsData, isSuper, goalId, goalTitle, it)}
    }

    private fun onItemClick(trendingExamsData: Target, isSuper: Boolean, goalId: String?, goalTitle: String?, it: View) {
        trackClick(trendingExamsData.id,trendingExamsData.properties?.title,trendingExamsData.position)
        // The Target is changed in place before it is emitted, so whatever receives it from
        // emitSelectChannel reads these values from the object itself; trackClick runs first and
        // does not see them.
        trendingExamsData.isSuper = isSuper
        trendingExamsData.goalId = goalId
        trendingExamsData.goalTitle = goalTitle
        BaseUiModule.emitSelectChannel(Pair(context, trendingExamsData))
    }

    /**
     * The click goes out as a product click: the exam id and title as the product, under the PYP
     * category on the main PYP screen. Null id or title are left unset.
     */
    private fun trackClick(id: String?, title: String?, position: Int) {
        val eventData = ClickEventBuilder()
        if(id != null) eventData.setProductId(id)
        if(title != null) eventData.setProductName(title)
        eventData.setCategory("PYP")
        eventData.setProductType("TrendingExams")
        eventData.setScreen("Main PYP Screen")
        // The position comes from the Target, not from the holder's adapter position.
        eventData.setPosition(position)

        AnalyticsTracker.trackEvent(ProductClickedEvent(eventData),context)
    }

    companion object {
        private val LAYOUT_RES =
            R.layout.layout_pyp_trending_exams_item

        fun create(context: Context,inflater: LayoutInflater, parent: ViewGroup): PypTrendingExamViewHolder {
            val binding: LayoutPypTrendingExamsItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.layout_pyp_trending_exams_item, parent, false)

            return PypTrendingExamViewHolder(context,binding)
        }

        /**
         * Returns the same layout that create inflates.
         */
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }
}
