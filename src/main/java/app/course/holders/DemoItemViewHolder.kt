/*
 * Binds one demo module card in a course list. bind styles the card by its content type, fills in
 * the date and time, module name and button label, then gives the card an active or inactive look
 * depending on whether the module bundle is available. Each type binder sets the color bar, icons,
 * border, title and which info rows show. The active and inactive binders each reset what the
 * other turns on, because a recycled holder keeps the views the previous item left. Only the
 * active look forwards clicks, passing the item's module bundle to the listener.
 */
package app.course.holders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.DemoItemBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import course.lesson.viewholder.CourseDemoEventListener

/**
 * Keeps a context field, but every resource lookup below goes through itemView.context.
 */
class DemoItemViewHolder(
    private var context: Context,
    private val binding: DemoItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindDateAndTime(type: UnpurchasedModuleItemViewType) {
        // The date is expected as "date | time". With no '|', the whole string is used as the date
        // and the time is empty.
        val date = type.date.substringBefore('|').trim()
        // Only the first '|' splits: "A | B | C" gives date "A" and time "B | C".
        val time = type.date.substringAfter('|', "").trim()
        binding.dateTv.text = date
        binding.timeTv.text = time
    }

    /**
     * Makes the whole card clickable and styles the call-to-action outlined in blue once seen, or
     * filled blue with white text when not yet seen.
     */
    private fun bindActive(type: UnpurchasedModuleItemViewType, listener: CourseDemoEventListener) {
        binding.root.setOnClickListener {
            onItemClick(listener, type, it)
        }
        if (type.isSeen) {
            binding.ctaLayout.background =
                ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_blue_border_button)
            binding.ctaTv.setTextColor(
                ContextCompat.getColor(itemView.context, ResourceR.color.dodger_blue)
            )
            // seenIv is hidden again for unseen items, so a recycled holder does not keep the tick.
            binding.seenIv.visibility = View.VISIBLE
        } else {
            binding.ctaLayout.background =
                ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_dodger_blue_7dp)
            binding.ctaTv.setTextColor(
                ContextCompat.getColor(itemView.context, ResourceR.color.white)
            )
            binding.seenIv.visibility = View.GONE
        }
        // Clears the lock, footer and overlay that bindInactive may have shown on this recycled
        // holder.
        binding.lockIv.visibility = View.GONE
        binding.footerTv.visibility = View.GONE
        binding.overlayView.visibility = View.GONE
        // Places the call-to-action below anchorView at full width; the params are assigned back
        // so the view picks up the change on its next layout.
        val params = binding.ctaLayout.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = binding.anchorView.id
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.ctaLayout.layoutParams = params
    }

    /**
     * The clicked view goes unused; the listener receives only the item's module bundle.
     */
    private fun onItemClick(
        listener: CourseDemoEventListener,
        item: UnpurchasedModuleItemViewType,
        view: View
    ) {
        listener.onModuleClicked(item.selvoLiaModuleBundle)
    }

    private fun onInactiveClick(view: View) {

    }

    /**
     * Greys out the call-to-action, shows the lock, footer and overlay, and hides the seen tick
     * even if the item was seen.
     */
    private fun bindInactive(type: UnpurchasedModuleItemViewType, listener: CourseDemoEventListener) {
        // A handler is still set so that the active handler from an earlier item on this holder no
        // longer fires.
        binding.root.setOnClickListener {
            onInactiveClick(it)
        }
        binding.ctaLayout.background =
            ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_7dp_greyedout)
        binding.lockIv.visibility = View.VISIBLE
        binding.footerTv.visibility = View.VISIBLE
        binding.overlayView.visibility = View.VISIBLE
        binding.seenIv.visibility = View.GONE
    }

    private fun bindNotes(type: UnpurchasedModuleItemViewType) {
        binding.colorBar.setBackgroundColor(Color.parseColor("#bfdadd"))
        binding.typeIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_demo_notes
            )
        )
        binding.borderView.background =
            ContextCompat.getDrawable(itemView.context, ResourceR.drawable.demo_green_border)
        binding.typeTitleTv.text = itemView.context.getString(ResourceR.string.study_notes_title)
        binding.typeTitleTv.setTextColor(Color.parseColor("#5aa0aa"))
        binding.typeSmallIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_demo_small_notes
            )
        )
        // Notes cards show neither the questions row nor the marks row.
        binding.questionsRow.visibility = View.GONE
        binding.marksRow.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun bindPractice(type: UnpurchasedModuleItemViewType) {
        // Practice styling is orange: the bar, the title and the questions icon tint.
        binding.colorBar.setBackgroundColor(Color.parseColor("#e7d6ce"))
        binding.typeIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_demo_practice
            )
        )
        binding.borderView.background =
            ContextCompat.getDrawable(itemView.context, ResourceR.drawable.demo_orange_border)
        binding.typeTitleTv.text = itemView.context.getString(ResourceR.string.practice)
        binding.typeTitleTv.setTextColor(Color.parseColor("#cf8661"))
        binding.typeSmallIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_demo_small_practice
            )
        )
        // Practice cards never show marks; the questions row appears only for a positive count,
        // e.g. 20 shows as "20" followed by the space_questions text, while 0 hides it.
        binding.marksRow.visibility = View.GONE
        if (type.totalQuestions > 0) {
            binding.questionsRow.visibility = View.VISIBLE
            binding.questionsTv.text =
                "${type.totalQuestions}" + itemView.context.getString(ResourceR.string.space_questions)
            // Only practice sets the questions icon image; quiz and test just tint whatever image
            // the view already holds.
            binding.questionsIconIv.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    ResourceR.drawable.ic_test_default_light_theme
                )
            )
            // SRC_IN keeps the icon's shape but paints it in the given orange.
            binding.questionsIconIv.setColorFilter(
                ContextCompat.getColor(itemView.context, ResourceR.color.orange_cf8661),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.questionsRow.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindQuiz(type: UnpurchasedModuleItemViewType) {
        // Quiz styling is purple throughout: the bar, the title and both tinted icons.
        binding.colorBar.setBackgroundColor(Color.parseColor("#d4bde5"))
        binding.typeIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_demo_quiz
            )
        )
        binding.borderView.background =
            ContextCompat.getDrawable(itemView.context, ResourceR.drawable.demo_purple_border)
        binding.typeTitleTv.text = itemView.context.getString(ResourceR.string.quiz)
        binding.typeTitleTv.setTextColor(Color.parseColor("#9762bc"))
        binding.typeSmallIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_demo_small_quiz
            )
        )
        binding.questionsRow.visibility = View.VISIBLE
        binding.marksRow.visibility = View.VISIBLE
        // Reads count, space_questions text, "  |  " with two spaces on each side, max marks, then
        // space_marks text; e.g. 10 and 40 give "10" plus the questions text, "  |  40", then the
        // marks text.
        binding.questionsTv.text = "${type.totalQuestions}${itemView.context.getString(ResourceR.string.space_questions)}  |  ${type.maxMarks}${
            itemView.context.getString(
                ResourceR.string.space_marks
            )
        }"
        // totalTime is shown unchanged before the space_mins suffix, e.g. 30 becomes "30" plus
        // that text.
        binding.durationTv.text =
            "${type.totalTime}" + itemView.context.getString(ResourceR.string.space_mins)
        binding.questionsIconIv.setColorFilter(
            ContextCompat.getColor(itemView.context, ResourceR.color.purple_9762bc),
            PorterDuff.Mode.SRC_IN
        )
        binding.clockIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_clock_test
            )
        )
        binding.clockIv.setColorFilter(
            ContextCompat.getColor(itemView.context, ResourceR.color.purple_9762bc),
            PorterDuff.Mode.SRC_IN
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindTest(type: UnpurchasedModuleItemViewType) {
        // Test styling follows the quiz layout in blue, with its own icons and border.
        binding.colorBar.setBackgroundColor(Color.parseColor("#c2d7f7"))
        binding.typeIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_demo_test
            )
        )
        binding.borderView.background =
            ContextCompat.getDrawable(itemView.context, ResourceR.drawable.demo_blue_border)
        binding.typeTitleTv.text = itemView.context.getString(ResourceR.string.test)
        binding.typeTitleTv.setTextColor(Color.parseColor("#5092f6"))
        binding.typeSmallIconIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_demo_test_small
            )
        )
        binding.questionsRow.visibility = View.VISIBLE
        binding.marksRow.visibility = View.VISIBLE
        // Same order as the quiz line, except the '|' has one space on each side instead of two.
        binding.questionsTv.text =
            "${type.totalQuestions}${itemView.context.getString(ResourceR.string.space_questions)} | ${type.maxMarks}${
            itemView.context.getString(
                ResourceR.string.space_marks
            )
        }"
        binding.durationTv.text = "${type.totalTime}${itemView.context.getString(ResourceR.string.space_mins)}"
        binding.questionsIconIv.setColorFilter(
            ContextCompat.getColor(itemView.context, ResourceR.color.blue_5092f6),
            PorterDuff.Mode.SRC_IN
        )
        binding.clockIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.ic_clock_test
            )
        )
        binding.clockIv.setColorFilter(
            ContextCompat.getColor(itemView.context, ResourceR.color.blue_5092f6),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Matching is exact and case-sensitive; an unmatched type runs no binder, so the card keeps
     * whatever type styling the holder last had.
     */
    private fun bindByType(type: UnpurchasedModuleItemViewType) {
        when (type.type) {
            "practice" -> bindPractice(type)
            "quiz" -> bindQuiz(type)
            "test" -> bindTest(type)
            "notes" -> bindNotes(type)
        }
    }

    /**
     * The listener is only used when the module bundle is available; bindInactive receives it but
     * sets a handler that ignores it.
     */
    fun bind(item: UnpurchasedModuleItemViewType, clickListener: CourseDemoEventListener) {
        // Type styling runs before the active or inactive pass, which then overrides the
        // call-to-action background and the lock, footer, overlay and seen tick.
        bindByType(item)
        bindDateAndTime(item)
        binding.moduleNameTv.text = item.selvoLiaModuleBundle.moduleName
        // A null or empty cta falls back to the start_now string.
        binding.ctaTv.text = if (item.cta.isNullOrEmpty()) {
            itemView.context.getString(ResourceR.string.start_now)
        } else {
            item.cta
        }
        // Overwrites isActive on the model with the bundle's availability, so the model holds the
        // value this bind used.
        item.isActive = item.selvoLiaModuleBundle.isModuleAvailable
        if (item.isActive) {
            bindActive(item, clickListener)
        } else {
            bindInactive(item, clickListener)
        }
    }

    companion object FACTORY {
        private val LAYOUT_RES = R.layout.course_selling_demo_generic_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): DemoItemViewHolder {
            // Inflates without attaching to the parent; RecyclerView adds the row itself.
            val binding = DataBindingUtil.inflate<DemoItemBinding>(inflater, layoutRes, parent, false)
            return DemoItemViewHolder(context, binding)
        }

        val layoutRes: Int
            get() = LAYOUT_RES
    }
}
