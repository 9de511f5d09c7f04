/*
 * Binds a section heading row whose title, call-to-action text, badge and course filter controls
 * all come from a SyriLinScreenHeading. Because holders are recycled, each branch sets visibility
 * explicitly, and the no-filter branch also removes click listeners. Filter and language taps both
 * pass the item's goalId to the optional TagSelectionListener. A call-to-action tap posts the
 * whole item on the default EventBus and records an add-course analytics event.
 */
package app.viewall.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogContentAttributes
import app.analytics.events.AddCourseEvent
import app.databinding6.SyriLinHeadingBinding
import app.ui.supercourses.TagSelectionListener
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.tb_super.R
import de.greenrobot.event.EventBus as EventDispatcher

class SyriLinHeadingViewHolder(
    private val binding : SyriLinHeadingBinding
) : RecyclerView.ViewHolder(binding.root){

    fun bind(item: SyriLinScreenHeading,tagSelectionListener: TagSelectionListener? = null){

        // Title is either a string resource id or text. An empty string hides the whole row. The
        // resource id and text branches set the row and title views back to VISIBLE.
        if(item.title is Int ){
            binding.root.visibility = View.VISIBLE
            binding.titleIv.visibility = View.VISIBLE
            binding.titleTv.visibility = View.VISIBLE
            binding.titleTv.text = binding.root.context.getString(item.title as Int)
        }
        else if(item.title == ""){
            binding.root.visibility = View.GONE
        }
        else{
            binding.root.visibility = View.VISIBLE
            binding.titleIv.visibility = View.VISIBLE
            binding.titleTv.visibility = View.VISIBLE
            binding.titleTv.text = item.title.toString()
        }

        // A cta of 0 means no resource is given, so the text keeps whatever it held before, from
        // the layout or an earlier bind.
        if (item.cta != 0){
            binding.ctaTv.text = binding.root.context.getString(item.cta)
        }

        binding.ctaTv.visibility = if (item.isCtaVisible) View.VISIBLE else  View.GONE

        // A badge number of 0 hides the badge rather than showing "0".
        if (item.badgeNumber != 0){
            binding.badgeTv.visibility = View.VISIBLE
            binding.badgeTv.text = item.badgeNumber.toString()
        }
        else binding.badgeTv.visibility = View.GONE

        // Measured after the title is set, so a title of 27 or more characters counts as big. For
        // an empty title, it measures the text left over from before, though the row is hidden
        // then.
        val isBigTitle = binding.titleTv.text.length > 26

        if(item.showCourseLanguageFilter){
            // A big title gets the filter control. Otherwise the language label is shown, falling
            // back to the placeholder string when no language is set.
            if(isBigTitle){
                binding.filterContainer.visibility = View.VISIBLE
                binding.languageContainer.visibility = View.GONE
                binding.filterContainer.setOnClickListener {
                    onCourseFilterClick(tagSelectionListener,item,it)
                }
            }else{
                binding.languageContainer.visibility = View.VISIBLE
                binding.filterContainer.visibility = View.GONE
                binding.languageTv.text = item.dalteViaLanguage?.language ?: binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.course_language_placeholder)
                binding.languageContainer.setOnClickListener {
                    onCourseLanguageClick(tagSelectionListener,item,it)
                }
            }

        }else{
            // Listeners are cleared as well as hidden, so a recycled row drops the ones that
            // captured an earlier item.
            binding.languageContainer.visibility = View.GONE
            binding.languageContainer.setOnClickListener(null)
            binding.filterContainer.visibility = View.GONE
            binding.filterContainer.setOnClickListener(null)
        }

        binding.ctaTv.setOnClickListener {
            onViewAllClick(item,it)
        }
    }
    /**
     * Behaves the same as onCourseLanguageClick: both report only the goalId, and nothing happens
     * when no listener was passed.
     */
    private fun onCourseFilterClick(tagSelectionListener: TagSelectionListener?,
                                    item: SyriLinScreenHeading,it:View?){
        tagSelectionListener?.let {
            it.onTagSelected(item.goalId)
        }
    }

    private fun onCourseLanguageClick(tagSelectionListener: TagSelectionListener?,
                                      item: SyriLinScreenHeading,it:View?){
        tagSelectionListener?.let {
            it.onTagSelected(item.goalId)

        }
    }

    private fun onViewAllClick(item : SyriLinScreenHeading,it :View?){
        // The item itself is the event, so subscribers for SyriLinScreenHeading receive it.
        EventDispatcher.getDefault().post(item)
        // Analytics fields are repurposed: goalId goes in title, goalTitle in subtitle, the
        // current screen name in body, and a fixed view-all label in footer.
        val addCourseAttributes = DialogContentAttributes()
        addCourseAttributes.title = item.goalId
        addCourseAttributes.footer = "ZalteTiaUpcomingLiveClasses-viewAll"
        addCourseAttributes.body = AnalyticsTracker.getCurrentScreenName()
        addCourseAttributes.subtitle = item.goalTitle
        AnalyticsTracker.trackEvent(AddCourseEvent(addCourseAttributes), binding.root.context)
    }

    companion object {
        private val layoutId = R.layout.item_super_landing_screen_heading

        fun create(inflater: LayoutInflater,viewGroup: ViewGroup): SyriLinHeadingViewHolder {

            val binding: SyriLinHeadingBinding = DataBindingUtil.inflate(inflater,getLayoutId(),viewGroup, false)
            return SyriLinHeadingViewHolder(binding)
        }
        fun getLayoutId(): Int = layoutId
    }
}
