/*
 * A RecyclerView holder for the exams of one exam group on the previous-year-paper page. create
 * inflates its layout through data binding. bind passes the group's targets to showPypTargets,
 * which rebuilds the holder's root view group row by row.
 */
package examcategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.NewExamcategoriesGroupedTargetsDesignBinding
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.ui.R

/** The exams of the chosen exam group on the previous-year-paper page, each as an exam row that opens its papers. */
class BaseRepository(
    private val context: Context,
    private val binding: NewExamcategoriesGroupedTargetsDesignBinding,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null data or a null targets list becomes empty, which still clears the root of the rows
     * from the previous bind.
     */
    fun bind(response: SuperGroupTargets_PyPResponse) {
        (binding.root as ViewGroup).showPypTargets(response.data?.targets.orEmpty())
    }

    companion object factory {
        val layoutRes: Int = R.layout.new_examcategories_grouped_targets_design

        /**
         * Inflated with attachToParent false, because RecyclerView adds the holder's view to the
         * parent itself.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel
        ): BaseRepository =
            BaseRepository(context, DataBindingUtil.inflate(inflater, layoutRes, parent, false), viewModel)
    }
}
