/*
 * Builds the test instruction list from mixed items, choosing a row kind per item class. The title
 * and optional-section models get their own layouts, and every other item is shown as an
 * instruction. How the heading is bound depends on the flag given at construction. An
 * optional-section row opens the choose sheet itself through the hosting activity's fragment
 * manager. The adapter has no way to receive the result; only a new list carrying updated
 * OptionalSection items changes those rows.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.testInstructions.chooseOptionalSections.ChooseOptionalTestSectionBottomSheetFragment

/**
 * The rows of the test instruction screen: the heading (title, duration, marks), one row per
 * instruction, and the optional sections the student must choose a sub-section of. Inside a
 * running attempt the test's title already stands in the toolbar, so the heading leaves it out.
 */
class TestInstructionsAdapter(
    private val isFromTestAttempt: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(InstructionsDiffCallback()) {

    /**
     * Anything that is neither a title nor an optional section falls to the instruction row, whose
     * holder copes with any item type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TestInstructionTitle -> TYPE_TITLE
        is OptionalSection -> TYPE_OPTIONAL_SECTION
        else -> TYPE_INSTRUCTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(inflater.inflate(R.layout.item_instructions_test_title_info, parent, false))
            TYPE_OPTIONAL_SECTION -> OptionalSectionViewHolder(inflater.inflate(R.layout.item_test_optional_sections, parent, false))
            else -> InstructionViewHolder(inflater.inflate(R.layout.item_test_instructions_info, parent, false))
        }
    }

    /**
     * Each holder kind matches the view type chosen from the same item, so the casts follow from
     * getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TitleViewHolder -> holder.bind(item as TestInstructionTitle, isFromTestAttempt)
            is OptionalSectionViewHolder -> holder.bind(item as OptionalSection)
            is InstructionViewHolder -> holder.bind(item)
        }
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTv: TextView = view.findViewById(R.id.test_title_tv)
        private val durationTv: TextView = view.findViewById(R.id.test_duration_tv)
        private val maxMarksTv: TextView = view.findViewById(R.id.test_max_marks_tv)

        fun bind(item: TestInstructionTitle, isFromTestAttempt: Boolean) {
            titleTv.text = item.title
            titleTv.visibility = if (isFromTestAttempt) View.GONE else View.VISIBLE
            durationTv.text = item.duration
            maxMarksTv.text = item.maxMarks
        }
    }

    class InstructionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val instructionTv: TextView = view.findViewById(R.id.instruction_tv)

        fun bind(item: Any) {
            // A TestInstructionInfo shows its instruction text. A null instruction, or any other
            // kind of item, shows the item's toString() instead.
            val text = (item as? TestInstructionInfo)?.instruction ?: item.toString()
            // Legacy mode separates HTML block elements such as paragraphs with two line breaks.
            instructionTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Shows the section and the sub-section picked in it; a tap opens the sheet to pick one. A
     * section still unpicked after the student tried to go on gets a red border.
     */
    class OptionalSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val container: View = view.findViewById(R.id.optional_section_container)
        private val titleTv: TextView = view.findViewById(R.id.optional_section_title_tv)
        private val selectedTv: TextView = view.findViewById(R.id.selected_subsection_tv)

        fun bind(item: OptionalSection) {
            val context = itemView.context
            titleTv.text = item.title
            selectedTv.text = if (item.isSelected) item.selectedOptionalSectionTitle
            else context.getString(R.string.choose_optional_section)
            // The border goes red only when the student pressed agree-and-continue while this
            // section has no pick. Picking a sub-section, or not having pressed yet, keeps the
            // white border.
            container.setBackgroundResource(
                if (item.isAgreeAndContinueClicked && !item.isSelected) R.drawable.bg_red_border
                else R.drawable.bg_white_border
            )
            itemView.setOnClickListener {
                // Without a FragmentActivity behind the view there is no fragment manager to show
                // the sheet on, so the tap does nothing.
                val activity = it.context as? FragmentActivity ?: return@setOnClickListener
                // The section serial number is text: a null or non-numeric value is passed as 0,
                // and a null title as an empty string.
                ChooseOptionalTestSectionBottomSheetFragment.newInstance(
                    item.sectionSerialNumber?.toIntOrNull() ?: 0,
                    item.selectedSubsectionSSSNo,
                    item.title ?: ""
                ).show(activity.supportFragmentManager, "ChooseOptionalTestSectionBottomSheetFragment")
            }
        }
    }

    private class InstructionsDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Items match only when they are the same object. A rebuilt list of equal but new objects
         * is therefore diffed as removals and insertions rather than in-place changes.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_INSTRUCTION = 1
        private const val TYPE_OPTIONAL_SECTION = 2
    }
}
