/*
 * Shows one daily-schedule class name as a tappable row. A tap first records a select-screen click
 * with AnalyticsTracker, then posts a Pair2 of the row's context and a SelvoLiaBundle holding the
 * item's classId and name through RxBus.postEvent. The Factory companion inflates the row layout
 * with data binding and wraps it in a holder, and bind must run for each item because the click
 * listener captures that item.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.course.ui.BaseCourseModule as RxBus
import util.Pair2
import app.databinding4.ItemTbselectClassNameBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.select.R

class ClassNameViewHolder(private val binding: ItemTbselectClassNameBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DailyScheduleClassNameItem) {
        binding.classNameTv.text = item.name

        // The listener is replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        binding.classNameTv.setOnClickListener {
            val selvoLiaBundle = SelvoLiaBundle(item.classId, item.name)
            trackClick(item)
            RxBus.postEvent(Pair2(itemView.context, selvoLiaBundle))
        }
    }

    /**
     * Section ids are built by appending the class id after "~". For example, class id 42 gives
     * "SelectCourseGlobal~42" and "SelectCourseInternal~42". Popular course clicks use the same
     * pattern with the course id.
     */
    private fun trackClick(it: DailyScheduleClassNameItem) {
        val selectScreenClickEventBuilder = AnalyticsEventBuilder2()
        selectScreenClickEventBuilder.setGlobalSection("SelectCourseGlobal")
        selectScreenClickEventBuilder.setGlobalSectionId("SelectCourseGlobal~${it.classId}")
        selectScreenClickEventBuilder.setName(it.name)
        selectScreenClickEventBuilder.setInternalSection("SelectCourseInternal")
        selectScreenClickEventBuilder.setInternalSectionId("SelectCourseInternal~${it.classId}")

        AnalyticsTracker.trackEvent(
            SelectScreenClickEvent(selectScreenClickEventBuilder),
            itemView.context
        )
    }

    companion object Factory {

        /**
         * Kept private and read through getLayoutId, which create also uses to inflate the row.
         */
        @LayoutRes
        private val layoutRes: Int = R.layout.item_tbselect_class_name

        @LayoutRes
        fun getLayoutId(): Int = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassNameViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the root's layout params are resolved against it.
            val binding: ItemTbselectClassNameBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return ClassNameViewHolder(binding)
        }
    }
}
