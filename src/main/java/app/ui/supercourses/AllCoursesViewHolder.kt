/*
 * Hosts a vertical nested list of courses inside a parent row. On first use, bind creates a
 * SuperCoursesAdapter and a layout manager, then copies item.classes into a list owned by the
 * holder and submits it. Enroll and unenroll results from the view model arrive as (course, index)
 * pairs, and updateCourse replaces the entry at that index in the same list and refreshes that
 * row. bind must run before updateCourse, because coursesAdapter is lateinit.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CoursesHostBinding
import app.extensions.LifecycleExtensions
import itemdecoration.GalraVelCourseViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.tb_super.R

class AllCoursesViewHolder(private val binding: CoursesHostBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {

        val layoutRes = R.layout.item_super_all_courses_landing

        fun create(inflater: LayoutInflater, parent: ViewGroup): AllCoursesViewHolder {
            val binding = DataBindingUtil.inflate<CoursesHostBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return AllCoursesViewHolder(binding)
        }
    }

    /**
     * This one list instance is both submitted to the adapter and changed in place. ListAdapter
     * ignores a resubmit of the same instance, so the explicit notify calls are what refresh the
     * rows.
     */
    private val courses = mutableListOf<Any>()
    lateinit var coursesAdapter: SuperCoursesAdapter
    private var layoutManager: SmoothScrollLayoutManager? = null
    private var observedOwner: LifecycleOwner? = null

    fun bind(
        item: AllCoursesWithTags,
        clickListener: GalraVelCourseViewModel,
        lifecycleOwner: LifecycleOwner,
        goalId : String,goalTitle : String,childFragmentManager: FragmentManager
    ) {
        // Setup runs once per holder. Later binds reuse this adapter, so the clickListener,
        // goalId, goalTitle and fragment manager passed to them do not reach it.
        if (this::coursesAdapter.isInitialized.not()) {
            val currentAdapter = binding.coursesRv.adapter
            coursesAdapter = SuperCoursesAdapter(clickListener,goalId,goalTitle,childFragmentManager)

            layoutManager = SmoothScrollLayoutManager(
                binding.coursesRv.context,
                LinearLayoutManager.VERTICAL,
                false
            )

            // Lets this nested list prefetch one item when the outer RecyclerView prefetches this
            // row.
            layoutManager!!.initialPrefetchItemCount = 1

            binding.coursesRv.run {
                layoutManager = this@AllCoursesViewHolder.layoutManager
                adapter = currentAdapter
                adapter = coursesAdapter
            }
        }
        binding.rvHost.visibility = View.GONE
        courses.clear()
        if(item.classes.isNullOrEmpty()){
            binding.coursesRv.visibility = View.GONE
        }else{
            binding.coursesRv.visibility = View.VISIBLE
            item.classes?.let{
                courses.addAll(it)
            }
        }
        binding.coursesRv.itemAnimator = null
        // Submitting null first clears the adapter's current list, so the next submit of the
        // reused courses instance is not ignored as unchanged.
        coursesAdapter.submitList(null)
        coursesAdapter.submitList(courses)
        coursesAdapter.notifyDataSetChanged()
        // Observers are added once per lifecycle owner, so rebinding with the same owner adds no
        // more callbacks.
        if (observedOwner !== lifecycleOwner) {
            observedOwner = lifecycleOwner
            val loader = LifecycleExtensions.mirror(clickListener.getEnrollStatusLiveData())
            loader.observe(lifecycleOwner) {
                updateCourse(it, clickListener)
            }
            val data = LifecycleExtensions.mirror(clickListener.getUnenrollResultLiveData())
            data.observe(lifecycleOwner) {
                updateCourse(it, clickListener)
            }
        }

    }
    fun updateCourse(item: Pair<PerticularSuperCoursesDetails?, Int>, model:GalraVelCourseViewModel) {

        // A null course returns before the bottom sheet is hidden.
        val course = item.first ?: return

        val index = item.second

        // An index outside the current list is dropped. For example, with 3 courses, index 3 is
        // ignored and the bottom sheet is left as it is.
        if (index in 0 until courses.size) {

            courses[index] = course

            binding.coursesRv.itemAnimator = null

            // Since this is the same instance, no diff runs, and notifyItemChanged(index) rebinds
            // just that row.
            coursesAdapter.submitList(courses)

            coursesAdapter.notifyItemChanged(index)

            model.setBottomSheetVisible(false)
        }
    }
}
