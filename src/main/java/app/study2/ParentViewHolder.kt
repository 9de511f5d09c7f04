/*
 * Binds a recommended-practice section made of a see-all row and a nested vertical list of groups.
 * bind builds a new StudyGroupAdapter and LinearLayoutManager on each call, marks the last group
 * and submits the groups. It passes isSeeAllVisible down so that the group rows follow the same
 * setting. Tapping the see-all row calls the listener's onClose.
 */
package app.study2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drariro.listener.DrariRoListener
import app.ui.binding.QuestionDetailBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.allPracticePage.RecommendedPracticeData
import com.dornerio.tbapp.models.galveVan.response.Group

class ParentViewHolder(private val binding: QuestionDetailBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.layout_recommended_practice_parent
        fun getLayoutRes() = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ParentViewHolder {
            val binding = DataBindingUtil.inflate<QuestionDetailBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return ParentViewHolder(binding)
        }

        private fun onSeeAllClicked(listener: DrariRoListener?, v: View) {
            listener?.onClose()
        }
    }

    fun bind(recommendedPracticeData: RecommendedPracticeData, listener: DrariRoListener?, isSeeAllVisible: Boolean = false) {
        // The layout is made visible when see-all is enabled and hidden again otherwise.
        if(isSeeAllVisible) {
            binding.showMoreLayout.visibility = View.VISIBLE
        } else {
            binding.showMoreLayout.visibility = View.GONE
        }

        binding.showMoreLayout.setOnClickListener { onSeeAllClicked(listener, it) }
        // The adapter is created with this bind's isSeeAllVisible, so a rebind with a different
        // flag needs this new adapter.
        val groupAdapter = StudyGroupAdapter(listener, isSeeAllVisible)
        val linearLayoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)

        binding.recommendedRecycler.layoutManager = linearLayoutManager
        binding.recommendedRecycler.adapter = groupAdapter

        // This flag is set on the shared data object. GroupViewHolder reads it to hide the final
        // row when see-all is off.
        recommendedPracticeData.groups?.lastOrNull()?.isLastElement = true
        // When groups is null, nothing is submitted and the new adapter stays empty.
        recommendedPracticeData.groups?.let { groupAdapter.submitList(it as ArrayList<Any>) }
    }
}
