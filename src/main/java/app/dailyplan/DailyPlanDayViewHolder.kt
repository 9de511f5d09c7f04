/*
 * Renders one plan day as a header row (date, progress text and bar) above an expandable section
 * that shows either loading placeholders or a nested module list. Which row is open is held in
 * viewModel.countLiveData as an adapter position, with -1 set on collapse. Every holder observes
 * that value and expands only when it matches its own position. Module results arrive through
 * schedulesLiveData and updatedModuleList, and only the selected row acts on them. Observers are
 * registered once per lifecycle owner, while header text, the date range and the click listener
 * are refreshed on every bind. viewModel.isFlagSet limits the automatic opening for today or a
 * deep link to a single row.
 */
package app.dailyplan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.course.ui.VideoDownloadViewModel
import databinding.PurchasedCourseNewRecyclerviewItemBinding
import app.extensions.mirror
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import java.text.ParseException
import java.util.Date

class DailyPlanDayViewHolder(
    val binding: PurchasedCourseNewRecyclerviewItemBinding,
    val viewModel: DailyPlanItemViewModel,
    private val videoViewModel: VideoDownloadViewModel,
    context: Context
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * One nested adapter per holder, kept across rebinds and reattached to the nested list on each
     * bind.
     */
    private val moduleAdapter =
        SelvoLiaDashboardAdapter(context = context, viewModel, videoViewModel)
    private var expanded = false
    /**
     * Number of loading placeholders to show: the module count capped at 4, so 6 modules give 4
     * and 2 give 2.
     */
    private var moduleCount: Int = 0
    /**
     * Owner whose observers this holder has already registered, so rebinding with the same owner
     * adds no duplicates.
     */
    private var observerOwner: LifecycleOwner? = null

    fun bind(
        item: DailyPlanDayModules,
        viewLifecycleOwner: LifecycleOwner
    ) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.modulesRecyclerView.adapter = moduleAdapter
        val manager =
            StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL
            )
        // A fresh single-span vertical manager is installed on every bind. Change animations are
        // turned off so resubmitted module items redraw in place.
        with(binding.modulesRecyclerView) {
            layoutManager = manager
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // today holds the end of the item's day and tomorrow its start, so dateFrom..dateTo spans
        // exactly that one day.
        val today = DateUtils2.endOfDay(
            DateUtils2.parseNumericDate(
                item.date
            )
        )
        val tomorrow = DateUtils2.startOfDay(
            DateUtils2.parseNumericDate(
                item.date
            )
        )
        val dateTo = formatDate(today)
        val dateFrom = formatDate(tomorrow)

        moduleCount = if (item.moduleIdList.size < 4) item.moduleIdList.size else 4
        // The lambdas below capture this bind's dateFrom and dateTo, but they read adapterPosition
        // when they fire, so they compare against the holder's current position.
        if (observerOwner !== viewLifecycleOwner) {
        observerOwner = viewLifecycleOwner
        (viewModel.schedulesLiveData.mirror()).observe(viewLifecycleOwner, Observer {
            if (viewModel.countLiveData.value == adapterPosition)
                onModuleResult(it)
        })

        videoViewModel.refreshTrigger.observe(viewLifecycleOwner, Observer {
            if (viewModel.countLiveData.value == adapterPosition) {
                viewModel.updateModuleDownloadState()
            }
        })

        (viewModel.updatedModuleList).observe(viewLifecycleOwner, Observer { requestResult ->
            if (viewModel.countLiveData.value == adapterPosition)
                // Loading and error results are ignored here; only a Success reaches the nested
                // adapter.
                if (requestResult != null) {
                    when (requestResult) {

                        is RequestResult.Success -> {
                            submitModules(dateFrom, dateTo, requestResult)
                        }
                        else -> {}
                    }
                }
        })

        // Only the row at the selected position stays expanded
        viewModel.countLiveData.mirror()
            .observe(viewLifecycleOwner, Observer {
                if (it == adapterPosition) {
                    expand()
                    expanded = true
                } else {
                    collapse()
                    expanded = false
                }
            })
        }

        binding.dateText.text = DateUtils2.parseAndFormatFullDate(item.date)
        binding.progressText.text =
            "${item.countOfProgress}/${item.moduleIdList.size} Modules"
        // For example, 3 of 8 modules gives 37.5, truncated to 37. With an empty list, 0.0/0.0 is
        // NaN and toInt() turns it into 0.
        val weekProgress = (((item.countOfProgress * 1.0)) / (item.moduleIdList.size * 1.0) * 100).toInt()
        binding.progressBar.progress = weekProgress

        // A rebound selected row reloads its day's schedules, so recycled holders don't keep
        // another day's modules.
        if (viewModel.countLiveData.value == adapterPosition) {
            viewModel.loadSchedulesForSpecificDate(dateFrom, dateTo)
            expand()
            expanded = true
            adapterPosition.toString()
        } else {
            adapterPosition.toString()
            collapse()
            expanded = false
        }


        // The first row bound while isFlagSet is false claims the expansion and requests schedules
        // for the deep-link date rather than its own. The today indicator still follows item.date.
        if (item.dateIfFromDailyPlanDeepLink != null) {
            item.dateIfFromDailyPlanDeepLink?.let {
                val today = DateUtils2.endOfDay(DateUtils2.parseNumericDate(it))
                val tomorrow = DateUtils2.startOfDay(DateUtils2.parseNumericDate(it))
                val dateTo = formatDate(today)
                val dateFrom = formatDate(tomorrow)
                expandAndRequest(dateFrom, dateTo)
                // item.date must have the day in chars 0-1, the month in 3-4 and the year in 6-9.
                // A shorter string throws on substring.
                val fd = item.date.substring(0, 2)

                val sd = item.date.substring(3, 5)

                val td = item.date.substring(6, 10)
                if (DateUtils2.isToday(fd, sd, td)) {
                    binding.todayIndicator.visibility = View.VISIBLE
                } else {
                    // Resetting to GONE matters because a recycled view may still show the
                    // indicator from an earlier day.
                    binding.todayIndicator.visibility = View.GONE
                }


            }

        } else {

            val fd = item.date.substring(0, 2)

            val sd = item.date.substring(3, 5)

            val td = item.date.substring(6, 10)
            // Today's row opens automatically, but only once per view model because of isFlagSet.
            if (DateUtils2.isToday(fd, sd, td)) {
                expandAndRequest(dateFrom, dateTo)
                binding.todayIndicator.visibility = View.VISIBLE
            } else {
                // Only the flag and indicator are reset here; collapsing was already decided by
                // the countLiveData check above.
                resetExpanded()
            }
        }
        // The listener is replaced on each bind so it always carries the current row's date range.
        binding.headerLayout.setOnClickListener {
            onToggleClick(dateFrom, dateTo, it)
        }
    }

    private fun expandAndRequest(dateFrom: String, dateTo: String) {
        if (!viewModel.isFlagSet) {
            expanded = true
            // Writing the position notifies every row's observer, so a previously opened row
            // collapses.
            viewModel.countLiveData.value = adapterPosition
            expand()
            viewModel.loadSchedulesForSpecificDate(dateFrom, dateTo)
            viewModel.isFlagSet = true
        }
    }

    /**
     * Returns an empty string when formatting throws ParseException, and that empty string is then
     * used as the range bound.
     */
    private fun formatDate(date: Date): String {
        return try {
            DependencyRepository.formatDateString(date)!!
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    private fun onModuleResult(it: RequestResult<Any>) {
        // Repeats the selection check so a result that arrives after the selection has moved is
        // dropped.
        if (viewModel.countLiveData.value == adapterPosition)
            when (it) {
                is RequestResult.Loading -> {
                    showLoading()
                }

                is RequestResult.Success -> {
                    showModules(it)
                }

                else -> {
                    // Any other result hides the placeholders but leaves the list visibility
                    // unchanged.
                    binding.shimmerContainer.visibility = View.GONE
                }
            }
    }

    private fun showLoading() {
        // Old placeholders are cleared first so repeated Loading results don't pile up; with zero
        // modules none are added.
        binding.shimmerContainer.removeAllViews()
        binding.shimmerContainer.visibility = View.VISIBLE
        binding.modulesRecyclerView.visibility = View.GONE
        for (i in 1..moduleCount) {
            val v = LayoutInflater.from(itemView.context)
                .inflate(R.layout.module_loading_shimmer_layout, binding.shimmerContainer, false)
            binding.shimmerContainer.addView(v)
        }
    }

    private fun showModules(it: RequestResult.Success<Any>) {
        it.data.toString()
        // Null data, like a non-list result, also leaves the placeholders showing.
        it.data?.apply {
            // A non-list result leaves the shimmer showing.
            if (this is ArrayList<*>) {
                moduleAdapter.submitList(this as ArrayList<Any>)
                binding.modulesRecyclerView.visibility = View.VISIBLE
                binding.expandedSection.visibility = View.VISIBLE
                binding.shimmerContainer.visibility = View.GONE
            }
        }
    }

    private fun submitModules(
        dateFrom: String,
        dateTo: String,
        it: RequestResult.Success<Any>
    ) {
        // Unlike showModules, this only replaces the list contents and changes no visibility.
        moduleAdapter.submitList(it.data as ArrayList<Any>)
    }

    private fun expand() {
        // The placeholders are left as they are; collapse hides all four views.
        binding.modulesRecyclerView.visibility = View.VISIBLE
        binding.expandedSection.visibility = View.VISIBLE
        binding.arrowIcon.rotation = 180f
    }

    private fun collapse() {
        binding.expandedSection.visibility = View.GONE
        binding.arrowIcon.rotation = 0f
        binding.modulesRecyclerView.visibility = View.GONE
        binding.shimmerContainer.visibility = View.GONE
    }

    private fun resetExpanded() {
        expanded = false
        binding.todayIndicator.visibility = View.GONE
    }

    private fun onToggleClick(dateFrom: String, dateTo: String, it: View) {
        // Open or closed is judged from the list's visibility. Closing clears the selection;
        // opening selects this row and requests its schedules, which then arrive through the
        // schedulesLiveData observer.
        if (binding.modulesRecyclerView.visibility == View.VISIBLE) {
            viewModel.countLiveData.value = -1
        } else {
            viewModel.countLiveData.value = adapterPosition
            viewModel.loadSchedulesForSpecificDate(
                dateFrom, dateTo
            )
        }
    }

}
