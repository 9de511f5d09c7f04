/*
 * A RecyclerView holder that shows a student's exam targets as previous-year-paper target rows.
 * bind maps each target in the response to the shared Target model and hands the list to
 * showPypTargets on the holder's root, which must be a ViewGroup. The companion inflates the
 * layout without attaching it, as RecyclerView requires of new holders.
 */
package studenttargets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.StudentsTargetHorizontalHolderBinding
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.ui.R
import examcategories.showPypTargets

/** The student's own exams on the previous-year-paper page, each as an exam row that opens its papers. */
class CustomGroupViewModel(
    private val context: Context,
    private val binding: StudentsTargetHorizontalHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(response: StudentTargetsResponse) {
        // Missing data or targets give an empty list. A missing entityCount puts a null count into
        // Target.Count rather than failing.
        val targets = response.studentTargetsData?.targets.orEmpty().map { target ->
            Target(
                id = target.id, properties = Target.Properties(target.title, target.logo),
                stats = Target.Stats(Target.Count(target.entityCount?.allPYPCategoriesTestCount))
            )
        }
        (binding.root as ViewGroup).showPypTargets(targets)
    }

    companion object factory {
        val layoutRes: Int = R.layout.students_target_horizontal_holder

        /**
         * Passes attachToRoot false, because RecyclerView adds the holder's view to the parent
         * itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CustomGroupViewModel =
            CustomGroupViewModel(context, DataBindingUtil.inflate(inflater, layoutRes, parent, false))
    }
}
