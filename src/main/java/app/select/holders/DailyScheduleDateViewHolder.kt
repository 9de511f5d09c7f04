/*
 * Draws one date cell in a horizontal daily schedule and reacts when that date is picked. bind
 * compares the cell's date with the view model's sessionDate to label it "today" or with a short
 * weekday. It uses the cell's isSelected flag to choose highlighted or plain styling. A tap sends
 * the date back to the view model, which reloads the schedule for that day.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SkillCourseBuilder
import app.select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.resource_module.R as ResourceR

class DailyScheduleDateViewHolder(private val binding: SkillCourseBuilder, private val viewModel: TestBookSelectViewModel) : RecyclerView.ViewHolder(binding.root) {

    fun bind(dailyScheduleDate: DailyScheduleDate, viewModel: TestBookSelectViewModel) {
        binding.dateTv.text = DateUtils2.formatDayOfMonth(dailyScheduleDate.date)

        // The same day check runs again below to colour the weekday label of an unselected cell.
        if (DateUtils2.isSameDay(dailyScheduleDate.date, viewModel.sessionDate)) {
            binding.dayTv.text = itemView.context.getString(ResourceR.string.today)
        } else {
            binding.dayTv.text = DateUtils2.getShortWeekday(dailyScheduleDate.date)
        }

        // Both branches set the background and text colours of every view, so a recycled cell
        // never keeps the styling of its previous date.
        if (dailyScheduleDate.isSelected) {
            binding.dateLayout.background = ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_rounded6_light_blue)
            binding.dateTv.background =
                ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_blue_4788f4_rounded)
            binding.dateTv.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.white))
            binding.dayTv.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.dark_grey))
        } else {
            // The plain background comes from a theme attribute, so it follows the active theme,
            // while the selected state uses fixed drawables and colours.
            val resId = ThemeUtils.getStyledResourceId(itemView.context, ResourceR.attr.selector_bg_rounded_white_nostroke)
            binding.dateLayout.setBackgroundResource(resId)
            binding.dateTv.background =
                ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_rounded6_light_grey)
            binding.dateTv.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.dark_grey))
            // For an unselected cell, today's label gets the primary text colour and every other
            // day gets the secondary colour.
            if (DateUtils2.isSameDay(dailyScheduleDate.date, viewModel.sessionDate)) {
                val textPrimaryColor = ThemeUtils.getThemeValue(itemView.context, ResourceR.attr.color_textPrimary)
                binding.dayTv.setTextColor(textPrimaryColor)
            } else {
                val textSecondaryColor = ThemeUtils.getThemeValue(itemView.context, ResourceR.attr.color_textSecondary)
                binding.dayTv.setTextColor(textSecondaryColor)
            }
        }
        itemView.setOnClickListener { view: View? ->
            selectDate(viewModel, dailyScheduleDate, view)
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_tbselect_daily_schedule_date

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: TestBookSelectViewModel): DailyScheduleDateViewHolder {
            val binding: SkillCourseBuilder = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return DailyScheduleDateViewHolder(binding, viewModel)
        }

        val layoutId: Int
            get() = LAYOUT_ID

        /**
         * The date's schedule is requested before the list of schedules for that date. The pop-up
         * flag is set only after both calls have been made.
         */
        private fun selectDate(viewModel: TestBookSelectViewModel, dailyScheduleDate: DailyScheduleDate, view: View?) {
            viewModel.loadSpecificDateSchedule(dailyScheduleDate, false)
            viewModel.loadSchedulesForDate(dailyScheduleDate, false, false)
            viewModel.whatsappPopUpFlag.value = true
        }
    }
}
