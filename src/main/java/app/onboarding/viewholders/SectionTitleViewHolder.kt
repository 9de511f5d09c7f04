/*
 * Binds a section header row with a title, an optional live marker and an optional call-to-action
 * label. bind sets the marker and title, then bindCta shows or hides the action. A tap on the
 * action is not handled here; it is broadcast on the default EventBus as a SectionTitle2Clicked
 * event.
 */
package app.onboarding.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.ExamItemSectionTitleBinding
import de.greenrobot.event.EventBus as EventDispatcher
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.R

class SectionTitleViewHolder(
    private val context: Context,
    private val binding: ExamItemSectionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewType: SectionTitleViewType2) {
        // Only the exact type string "liveCoaching" shows the live indicator; every other type
        // hides it.
        when (viewType.type) {
            "liveCoaching" -> binding.liveIndicator.visibility = View.VISIBLE
            else -> binding.liveIndicator.visibility = View.GONE
        }
        // For the no-search-results string the exam name is appended, giving for example "<title>
        // in <examName>"; any other resource id uses the plain title.
        if (
            viewType.appStringResId != null &&
            viewType.appStringResId == com.dornerio.tbapp.resource_module.R.string.no_search_results
        ) {
            val title = viewType.getTitle(context) + " in " + viewType.examName
            binding.titleTv.text = title
        } else {
            binding.titleTv.text = viewType.getTitle(context)
        }

        bindCta(viewType)
    }

    private fun bindCta(viewType: SectionTitleViewType2) {

        // A cta of null or -1 means no action; the listener is cleared too, so a reused holder
        // cannot fire the previous item's click.
        if (viewType.cta == null || viewType.cta == -1) {
            binding.ctaTv.visibility = View.GONE
            binding.ctaTv.setOnClickListener(null)
        } else {
            binding.ctaTv.visibility = View.VISIBLE

            viewType.cta?.let { cta ->
                val ctaText = context.getString(cta)
                binding.ctaTv.text = ctaText
            }

            binding.ctaTv.setOnClickListener {
                postCtaClick(viewType)
            }
        }
    }

    companion object Factory {
        fun create(context: Context,
                   inflater: LayoutInflater,
                   viewGroup: ViewGroup): SectionTitleViewHolder {
            val binding = DataBindingUtil.inflate<ExamItemSectionTitleBinding>(
                inflater, layoutRes, viewGroup, false
            )
            return SectionTitleViewHolder(context, binding)
        }
        private fun postCtaClick(viewType2: SectionTitleViewType2) {
            SectionTitle2Clicked(viewType2).let { EventDispatcher.getDefault().post(it) }
        }
        val layoutRes = R.layout.exam_item_section_title
    }
}
