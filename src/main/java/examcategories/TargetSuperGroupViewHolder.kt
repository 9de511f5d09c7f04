package examcategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.NewExamCategoriesDesignBinding
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.ui.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The exam groups of the previous-year-paper page as a row of single-choice chips. The chosen
 * group's exams are loaded when it is first shown and whenever another chip is tapped; the page
 * puts them in below.
 */
class TargetSuperGroupViewHolder(
    private val context: Context,
    private val binding: NewExamCategoriesDesignBinding,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(binding.root) {

    private val chipGroup = ChipGroup(context).apply { isSingleLine = true; isSingleSelection = true }

    /** The group whose exams were asked for last, so a rebind does not ask again. */
    private var loadedGroupId: String? = null

    /** The groups last bound; a newly loaded page brings new ones, whose chosen group is asked for again. */
    private var boundResponse: TargetSuperGroupResponse? = null

    init {
        (binding.root as ViewGroup).addView(HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(chipGroup)
        })
    }

    fun bind(response: TargetSuperGroupResponse) {
        if (response !== boundResponse) {
            boundResponse = response
            loadedGroupId = null
        }
        val groups = response.data?.superGroups.orEmpty()
        chipGroup.removeAllViews()
        groups.forEachIndexed { index, group ->
            chipGroup.addView(Chip(context).apply {
                text = group.title
                isCheckable = true
                isChecked = group.isSelected
                setOnClickListener {
                    viewModel.onSuperGroupSelected(false, index)
                    load(group.id)
                }
            })
        }
        load(groups.firstOrNull { it.isSelected }?.id)
    }

    private fun load(groupId: String?) {
        if (groupId == null || groupId == loadedGroupId) return
        loadedGroupId = groupId
        viewModel.getIndividualSuperGroupTargets(groupId)
    }

    companion object factory {
        val layoutRes: Int = R.layout.new_exam_categories_design

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel
        ): TargetSuperGroupViewHolder =
            TargetSuperGroupViewHolder(context, DataBindingUtil.inflate(inflater, layoutRes, parent, false), viewModel)
    }
}
