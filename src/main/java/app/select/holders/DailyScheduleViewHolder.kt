/*
 * Draws a horizontal strip of schedule dates with a selected-date label, a month label, a loading
 * overlay and a today button, driven by a DailyScheduleDateResponse. When a TestBookSelectFragment
 * is present, create ties an observer on the view model's whatsappPopUpFlag to the row's attach
 * state, so later flag changes show the overlay. The first bind builds the inner adapter and
 * recycler, and every bind then scrolls if asked, submits dates and refreshes visibility,
 * progress, clicks, month and today's index. selectedIndex links updateSelectedIndex to the scroll
 * listener, which shows the today button when the first visible date strays from today.
 */
package app.select.holders

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.course.dashboard.DailyScheduleAdapter
import app.databinding4.ItemDailyScheduleBinding
import app.select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.fragments.TestBookSelectFragment
import java.util.Date

class DailyScheduleViewHolder(
    val binding: ItemDailyScheduleBinding,
    private val viewModel: TestBookSelectViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the position of today's date in the list and is written by updateSelectedIndex. It
     * stays at 60 until a bound list contains today, and updateFabVisibility measures scroll
     * distance from it.
     */
    private var selectedIndex: Int = 60
    /**
     * Created on the first bind only; bind checks isInitialized so the adapter is not rebuilt and
     * the scroll listener is not added again.
     */
    lateinit var adapter: DailyScheduleAdapter

    companion object Factory {
        @LayoutRes
        val layoutRes: Int = R.layout.item_tbselect_daily_schedule

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            viewModel: TestBookSelectViewModel
        ): DailyScheduleViewHolder {

            val binding: ItemDailyScheduleBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)

            // The observer is only registered when a TestBookSelectFragment is already in the
            // fragment manager; it follows that fragment's lifecycle while this row is attached.
            fragmentManager.fragments.forEach { fragment ->
                if (fragment is TestBookSelectFragment) {
                    // Set while observe() runs: a value the LiveData already holds can be
                    // delivered to a newly added observer during that call, and the flag turns
                    // that delivery into a no-op, so only later changes show the progress views.
                    var replaying = false
                    val observer = object : Observer<Boolean> {
                        override fun onChanged(it: Boolean) {
                            if (replaying) return
                            binding.progressBar.visibility = View.VISIBLE
                            binding.progressOverlay.visibility = View.VISIBLE
                        }
                    }
                    // Observing only while attached keeps a detached row from reacting. Each
                    // reattach adds the same observer again and each detach removes it.
                    binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            replaying = true
                            viewModel.whatsappPopUpFlag.observe(fragment, observer)
                            replaying = false
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            viewModel.whatsappPopUpFlag.removeObserver(observer)
                        }
                    })
                }
            }
            return DailyScheduleViewHolder(binding, viewModel)
        }

        /**
         * Tapping the selected-date label smooth-scrolls back to the selected entry of the item
         * captured when the click listener was set.
         */
        private fun onDetailsClick(
            holder: DailyScheduleViewHolder,
            item: DailyScheduleDateResponse,
            view: View
        ) {
            holder.smoothScrollToSelected(item)
        }

        /** Switches the schedule back to today's date. */
        private fun onTodayClick(holder: DailyScheduleViewHolder, view: View) {

            // A date entry for the current moment is passed to both loads. Setting the flag
            // afterwards lets the observer from create show the progress bar and overlay, if one
            // was registered.
            val item = DailyScheduleDate(Date(), true)
            holder.viewModel.loadSpecificDateSchedule(item, isLoading = true)
            holder.viewModel.loadSchedulesForDate(item, false, isDateLoading = false)
            holder.viewModel.whatsappPopUpFlag.value = true
        }
    }

    private val scrollListener: RecyclerView.SmoothScroller = object : LinearSmoothScroller(binding.root.context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return if (displayMetrics != null) {
                // This is milliseconds per pixel: 10 divided by dpi equals 10 ms per inch, so at
                // 420 dpi a move of 840 pixels (2 inches) takes about 20 ms.
                10f / displayMetrics.densityDpi
            } else super.calculateSpeedPerPixel(displayMetrics)
        }

        // SNAP_TO_START aligns the target date with the start edge of the strip; together with the
        // minus-two target this leaves two earlier dates visible.
        override fun getHorizontalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
    }

    fun bind(item: DailyScheduleDateResponse) {
        // The layout manager, adapter and scroll listener are set up once per holder, and the
        // listener keeps the date list from this first bind.
        if (!::adapter.isInitialized) {
            initAdapter()
            setupRecycler(item.dailyScheduleDateList)
        }
        if (item.shouldAutoScroll) {
            if (item.shouldSmoothScroll)
                smoothScrollToSelected(item)
            else
                scrollToSelectedInstant(item)
        }
        submitDates(item.dailyScheduleDateList)

        bindVisibility(item)
        bindProgress(item)
        bindClicks(item)
        bindMonth()
        updateSelectedIndex(item)
    }

    private fun bindClicks(item: DailyScheduleDateResponse) {
        binding.selectedDateTv.setOnClickListener {
            onDetailsClick(this, item, it)
        }
        binding.todayBtn.setOnClickListener {
            onTodayClick(this, it)
        }
    }

    /**
     * While loading, the selected-date label is dimmed and keeps its old text, because
     * bindSelectedDate runs only once progress is hidden.
     */
    private fun bindProgress(item: DailyScheduleDateResponse) {
        if (item.shouldShowProgress) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressOverlay.visibility = View.VISIBLE
            setLoading(true)
        } else {
            binding.progressOverlay.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            bindSelectedDate(item)
            setLoading(false)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.selectedDateTv.alpha = 0.5f
        } else {
            binding.selectedDateTv.alpha = 1f
        }
    }

    /**
     * Example with selectedIndex 30: a first visible position of 24 gives 30 - 24 = 6 > 5, so the
     * button shows; 25 through 30 hide it; 31 gives 31 - 30 = 1 > 0, so it shows. The button stays
     * hidden only from five dates before today up to today.
     */
    private fun updateFabVisibility(position: Int) {
        if (selectedIndex - position > 5 || position - selectedIndex > 0)
            binding.todayBtn.visibility = View.VISIBLE
        else
            binding.todayBtn.visibility = View.GONE
    }

    private fun initAdapter() {
        adapter = DailyScheduleAdapter(viewModel)
    }

    /**
     * A hidden row also gets 0 by 0 layout params, so it takes no space in the parent list; a
     * visible row gets full width and wraps its height.
     */
    private fun bindVisibility(item: DailyScheduleDateResponse) {
        if (item.shouldVisible) {
            binding.root.visibility = View.VISIBLE
            val param = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            param.setMargins(
                ToolbarUtils.dpToPx(0),
                ToolbarUtils.dpToPx(0),
                ToolbarUtils.dpToPx(0),
                ToolbarUtils.dpToPx(0)
            )
            binding.root.layoutParams = param
        } else {
            binding.root.visibility = View.GONE
            val param = RecyclerView.LayoutParams(0, 0)
            binding.root.layoutParams = param
        }
    }

    private fun setupRecycler(dateList: ArrayList<DailyScheduleDate>) {
        binding.datesRv.layoutManager = SmoothScrollLayoutManager(
            itemView.context, RecyclerView.HORIZONTAL, false
        )
        binding.datesRv.adapter = adapter
        // Each scroll reads the first visible position, shows that date in scrollDateTv and
        // updates the today button. The bounds check skips the -1 returned when nothing is
        // visible, as well as positions past the captured list.
        binding.datesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val index = lm.findFirstVisibleItemPosition()
                if (index >= 0 && index < dateList.size) {
                    binding.scrollDateTv.text = DateUtils2.formatScrollDate(dateList[index].date)
                    updateFabVisibility(index)
                }
            }
        })
    }

    private fun bindMonth() {
        binding.monthTv.text = DateUtils2.formatMonth(Date())
    }

    /**
     * Scans for the first entry on the same day as now; if none matches, selectedIndex keeps its
     * previous value.
     */
    private fun updateSelectedIndex(item: DailyScheduleDateResponse) {
        var index = 0
        for (dailyDate in item.dailyScheduleDateList) {
            if (DateUtils2.isSameDay(dailyDate.date, Date())) {
                selectedIndex = index
                break
            }
            index++
        }
    }

    private fun submitDates(dates: ArrayList<DailyScheduleDate>) {
        adapter.submitList(dates)
    }

    /**
     * The first entry with isSelected sets the label; if none is selected, the label keeps its
     * previous text.
     */
    private fun bindSelectedDate(item: DailyScheduleDateResponse) {
        for (date in item.dailyScheduleDateList) {
            if (date.isSelected) {
                binding.selectedDateTv.text = DateUtils2.formatSelectedDate(date.date)
                break
            }
        }
    }

    /**
     * Targets two positions before the selected date so that earlier days stay in view: a
     * selection at 7 scrolls to 5, while a selection at 0 or 1 scrolls to the date itself. Nothing
     * scrolls when no date is selected or no layout manager is set.
     */
    fun scrollToSelectedInstant(dateList: DailyScheduleDateResponse) {
        var selectedDateIndex = 0
        for (date in dateList.dailyScheduleDateList) {
            if (date.isSelected) {
                binding.datesRv.layoutManager?.let { lm ->
                    if (selectedDateIndex > 1) {
                        lm.scrollToPosition(selectedDateIndex - 2)
                    } else {
                        lm.scrollToPosition(selectedDateIndex)
                    }
                }
                break
            }
            selectedDateIndex++
        }
    }

    /**
     * Uses the same target rule as scrollToSelectedInstant, animated through the shared scroller;
     * its targetPosition is overwritten before each start.
     */
    fun smoothScrollToSelected(dateList: DailyScheduleDateResponse) {
        var selectedDateIndex = 0
        for (date in dateList.dailyScheduleDateList) {
            if (date.isSelected) {
                binding.datesRv.layoutManager?.let { lm ->
                    if (selectedDateIndex > 1) {
                        scrollListener.targetPosition = selectedDateIndex - 2
                        lm.startSmoothScroll(scrollListener)
                    } else {
                        scrollListener.targetPosition = selectedDateIndex
                        lm.startSmoothScroll(scrollListener)
                    }
                }
                break
            }
            selectedDateIndex++
        }
    }
}
