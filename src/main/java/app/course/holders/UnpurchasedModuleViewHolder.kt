/*
 * Fills one lesson card of a module list from an UnpurchasedModuleItemViewType and wires its taps
 * to a CourseDemoEventListener. bind first sets the text rows. It then splits the date into a date
 * row and a time row and shows an activity count. Last, it takes either the active path (watch now
 * or watch again) or the inactive path, which is either "reminder on" or a set-reminder button.
 * Each live listener ends in onModuleClicked with the item's bundle. Cards are built through the
 * factory companion, which inflates course_selling_demo_lesson_item.
 */
package app.course.holders

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.LiveClassBaseBinding
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.select.R
import course.lesson.viewholder.CourseDemoEventListener

/**
 * One lesson card of an unpurchased course's module list: its tag (live, was live, not available),
 * title, subject, instructor, date and activity count. An active lesson opens on tap; an inactive
 * one offers a reminder, which is reported through the same listener with the bundle flagged.
 */
class UnpurchasedModuleViewHolder(
    private val context: Context,
    private val binding: LiveClassBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        // The module title wins over the generic title; when both are null the view is given null
        // and shows nothing.
        binding.classNameTv.text = item.moduleTitle ?: item.title

        // The lesson's tag comes from the repository (live now, will be live, ...); without one
        // the card reads as a lesson.
        binding.liveClassTv.text =
            if (item.tag.isNullOrEmpty()) context.getString(ResourceR.string.live_lesson) else item.tag

        // Visibility is set on both branches because holders are recycled: a row hidden for an
        // earlier item must be shown again.
        if (item.instructoName.isNullOrEmpty()) {
            binding.instructorTv.visibility = View.GONE
        } else {
            binding.instructorTv.visibility = View.VISIBLE
            binding.instructorTv.text = item.instructoName
        }

        if (item.subjectName.isNullOrEmpty()) {
            // The fallback is written back into the item itself, so the model keeps "GENERAL"
            // after binding, not only the view.
            item.subjectName = "GENERAL"
        }
        binding.subjectTv.text = item.subjectName

        bindDateAndMetaData(item)
        bindActivities(item)

        // isNullOrBlank also hides the photo when the address is only whitespace; the mentor
        // drawable is handed to DimenResolver.loadImage as its placeholder.
        if (item.instructorImage.isNullOrBlank()) {
            binding.ivTeacher.visibility = View.GONE
        } else {
            binding.ivTeacher.visibility = View.VISIBLE
            DimenResolver.loadImage(context, binding.ivTeacher, item.instructorImage, ResourceR.drawable.ic_personal_mentor)
        }

        // The reschedule label is hidden on every bind, whichever state follows.
        binding.moduleListRescheduleTv.visibility = View.GONE
        if (item.isActive) {
            bindActiveState(item, clickListener)
        } else {
            bindInactiveState(item, clickListener)
        }
    }

    /** The date is "date | time" for classes and a plain date for lessons; the metadata fills the time row then. */
    private fun bindDateAndMetaData(item: UnpurchasedModuleItemViewType) {
        val date = item.date.orEmpty()
        // Example: "A | B" splits at the first bar into "A" and "B", each trimmed; with a second
        // bar, everything after the first stays in the time row.
        if (date.contains('|')) {
            binding.classDateTv.text = date.substring(0, date.indexOf('|')).trim()
            binding.classTimeTv.text = date.substring(date.indexOf('|') + 1).trim()
        } else {
            binding.classDateTv.text = date
            // Without a bar, the metadata fills the time row unless it only repeats the date, so
            // the same text never appears twice.
            binding.classTimeTv.text = if (item.metaData == date) "" else item.metaData.orEmpty()
        }
        binding.calendarIv.visibility = if (date.isEmpty()) View.GONE else View.VISIBLE
        // This reads the time view after it was set, so the clock hides whenever either branch
        // left the time row empty.
        binding.clockIv.visibility = if (binding.classTimeTv.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindActivities(item: UnpurchasedModuleItemViewType) {
        // Example: 2 completed of 5 gives "2/5 " plus the label and the practice outline icon; 5
        // of 5 gives the green tick; a count of 0 hides both views.
        if (item.modulesCount != 0) {
            binding.modulesTv.visibility = View.VISIBLE
            binding.modulesIv.visibility = View.VISIBLE
            binding.modulesTv.text = "${item.modulesCompleted}/${item.modulesCount} " +
                context.getString(ResourceR.string.modules_completed)
            binding.modulesIv.setImageResource(
                if (item.modulesCompleted == item.modulesCount) ResourceR.drawable.ic_green_tick
                else ResourceR.drawable.ic_practice_outline
            )
        } else {
            binding.modulesTv.visibility = View.GONE
            binding.modulesIv.visibility = View.GONE
        }
    }

    private fun bindActiveState(item: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        binding.root.isEnabled = true
        // The card and the pill open the lesson with the same bundle, which is passed on even when
        // null.
        binding.root.setOnClickListener { clickListener.onModuleClicked(item.selvoLiaModuleBundle) }
        binding.reminderLl.setOnClickListener { clickListener.onModuleClicked(item.selvoLiaModuleBundle) }
        // Background and text colour are set again because the inactive states paint the pill
        // differently on a recycled holder.
        binding.reminderLl.background = ContextCompat.getDrawable(context, ResourceR.drawable.bg_green_7dp)
        binding.ctaTv.setTextColor(ContextCompat.getColor(context, ResourceR.color.white))
        binding.registeredIv.visibility = View.GONE
        binding.playIv.visibility = View.VISIBLE
        // A lesson the student has opened before reads "watch again" and carries the tick.
        if (item.isSeen || item.seen) {
            binding.ctaTv.text = context.getString(ResourceR.string.watch_again)
            binding.classCompletedTick.visibility = View.VISIBLE
        } else {
            binding.ctaTv.text = context.getString(ResourceR.string.watch_now)
            binding.classCompletedTick.visibility = View.GONE
        }
    }

    private fun bindInactiveState(item: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        binding.classCompletedTick.visibility = View.GONE
        binding.playIv.visibility = View.GONE
        // The registered icon shows in both inactive states; its drawable and tint are chosen by
        // the state below.
        binding.registeredIv.visibility = View.VISIBLE
        if (item.isRegistered) {
            bindRegisteredState()
        } else {
            bindSetReminderState(item, clickListener)
        }
    }

    /**
     * Also runs right after a reminder tap, so it must leave the final look without a rebind; the
     * empty listeners replace the earlier ones, so further taps do nothing.
     */
    private fun bindRegisteredState() {
        binding.ctaTv.text = context.getString(ResourceR.string.reminder_on)
        binding.ctaTv.setTextColor(ThemeUtils.getThemeValue(context, ResourceR.attr.color_textPrimary))
        binding.registeredIv.setImageDrawable(ContextCompat.getDrawable(context, ResourceR.drawable.ic_demo_reminder_on))
        binding.registeredIv.setColorFilter(
            ThemeUtils.getThemeValue(context, ResourceR.attr.color_textPrimary),
            PorterDuff.Mode.SRC_IN
        )
        binding.reminderLl.setBackgroundResource(ResourceR.drawable.bg_rounded_border_primary_color)
        binding.reminderLl.setOnClickListener { }
        binding.root.setOnClickListener { }
    }

    private fun bindSetReminderState(item: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        binding.ctaTv.text = context.getString(ResourceR.string.set_reminder)
        binding.ctaTv.setTextColor(ContextCompat.getColor(context, ResourceR.color.white))
        binding.reminderLl.setBackgroundResource(ResourceR.drawable.bg_dodger_blue_7dp)
        binding.registeredIv.setImageDrawable(ContextCompat.getDrawable(context, ResourceR.drawable.ic_bell_blue_white))
        // Removes the tint that bindRegisteredState may have left on a recycled holder.
        binding.registeredIv.clearColorFilter()
        binding.reminderLl.setOnClickListener {
            // The bundle is flagged before it is handed on, so the listener can tell a reminder
            // from an open; the card turns to "reminder on" at once.
            item.selvoLiaModuleBundle?.setReminderClicked = true
            bindRegisteredState()
            // The listener receives the now flagged bundle; when the bundle is null nothing is
            // flagged and null is passed.
            clickListener.onModuleClicked(item.selvoLiaModuleBundle)
        }
        // In this state only the pill reacts; the card body does nothing.
        binding.root.setOnClickListener { }
    }

    /**
     * The companion is named factory, so Java callers reach it as
     * UnpurchasedModuleViewHolder.factory.
     */
    companion object factory {
        val layoutRes: Int
            get() = R.layout.course_selling_demo_lesson_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): UnpurchasedModuleViewHolder {
            // attachToParent is false because RecyclerView adds the view itself; the context is
            // kept for strings, colours and the image loader.
            val binding = DataBindingUtil.inflate<LiveClassBaseBinding>(inflater, layoutRes, parent, false)
            return UnpurchasedModuleViewHolder(context, binding)
        }
    }
}
