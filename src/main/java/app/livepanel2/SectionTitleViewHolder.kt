/*
 * Binds a section heading in the live panel list. The title comes from a string resource id on the
 * view type. A "QUIZ" screen sets the quiz label and hides the description. The view-all link
 * first notifies the callbacks and then opens LivePanelActivity. showViewAll is fixed when create
 * builds the holder (false by default) and is passed to the launch.
 */
package app.livepanel2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContextCallbacks
import app.databinding5.TitleBinding2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType

class SectionTitleViewHolder(
    val binding: TitleBinding2,
    val showViewAll: Boolean,

    ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        livePanelSectionTitleViewType: LivePanelSectionTitleViewType,
        callbacks: ContextCallbacks? = null
    ) {
        binding.titleText.text = binding.root.context.getString(livePanelSectionTitleViewType.title)
        // Both branches set the description visibility, so a recycled holder picks up the right
        // state. The quiz label text is set only on the QUIZ branch.
        if (livePanelSectionTitleViewType.screen == "QUIZ") {
            binding.toolbar.quizLabel.text = "LIVE QUIZ"
            binding.descriptionText.visibility = View.GONE
        } else
            binding.descriptionText.visibility = View.VISIBLE
        // Passes the showViewAll value fixed at creation to the launch. shouldOpenProTests is
        // always false from this heading.
        binding.viewAllTv.setOnSafeClickListener {
            callbacks?.onShow(binding.root.context)
            LivePanelActivity.startLivePanelFromQuiz(itemView.context, showViewAll, shouldOpenProTests = false)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, showViewAll: Boolean=false): SectionTitleViewHolder {
            val binding: TitleBinding2 = DataBindingUtil.inflate(
                inflater,
                R.layout.item_live_test_section_heading,
                viewGroup,
                false
            )
            return SectionTitleViewHolder(binding, showViewAll)
        }
    }


}
