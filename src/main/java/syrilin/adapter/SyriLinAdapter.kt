/*
 * Shows a mixed list of subject-section rows and a card pitch row in a RecyclerView, with
 * LandingDiffCallback comparing old and new items. getItemViewType turns each item's class into a
 * type code, onCreateViewHolder builds the holder for that code, and onBindViewHolder casts the
 * holder by the item's class and binds it. The constructor values are passed unchanged into every
 * subject-section bind. Items of any other class get an empty holder and are never bound.
 */
package syrilin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation.RequestCallbackViewModel
import app.course.unpurchased2.UnpurchasedSubjectViewHolder
import app.selectcourse.viewmodel.SelectCourseCurriculumSubjectFilterViewModel
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubjectSections
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.reqcallback_module.SuperRequestCallbackViewHolder
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class SyriLinAdapter(
    private val sectionContainingDemo: ArrayList<String>,
    private val activity: FragmentActivity,
    private val courseResponse: CourseResponse,
    private val percentageCompleted: ArrayList<Pair<String, Int>>,
    private val isPurchased: Boolean,
    private val isSubscribed: Boolean,
    private val goalId: String,
    private val goalTitle: String,
    private val clickListener: RequestCallbackViewModel?,
    private val viewModel: SelectCourseCurriculumSubjectFilterViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(LandingDiffCallback()) {

    /**
     * Codes are 1 for subject sections, 2 for the pitch item and 0 for anything else; they must
     * match the cases in onCreateViewHolder, because onBindViewHolder casts the holder by item
     * class and a mismatch would throw ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UnpurchasedFilteredSubjectSections -> 1
            is SyriLinCardPitchItem -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is SyriLinCardPitchItem -> {
                // When clickListener is null the pitch row's holder is created but left unbound.
                clickListener?.let {
                    (holder as SuperRequestCallbackViewHolder).bind(item, it, false)
                }
            }

            is UnpurchasedFilteredSubjectSections -> {
                (holder as UnpurchasedSubjectViewHolder).bind(
                    item,
                    position,
                    sectionContainingDemo,
                    activity,
                    courseResponse,
                    percentageCompleted,
                    isPurchased,
                    isSubscribed,
                    goalId,
                    goalTitle,
                    viewModel
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> {
                UnpurchasedSubjectViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                )
            }

            2 -> {
                SuperRequestCallbackViewHolder.create(
                    inflater, parent
                )
            }

            else -> {
                // Used for code 0 and any other unmatched code.
                EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
            }
        }
    }
}
