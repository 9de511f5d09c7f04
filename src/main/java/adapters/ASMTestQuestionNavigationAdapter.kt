/*
 * Drives several ASM test lists with one adapter, picking a row kind from each item's class. Each
 * row kind's layout resource id is its view type, so getItemViewType and onCreateViewHolder meet
 * through the same constants, and onBindViewHolder casts the holder again based on the item's
 * class. Both constructor arguments are nullable and are passed to the rows unchanged. The
 * question actions reach the summary title and option rows, and the countdown model reaches the
 * submit and summary title rows.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.defaults.CountDownTimerViewModel
import app.defaults.QuestionActions
import app.tests.submit.SubmitTestViewHolder
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.models.tests.asm.customClasses.SinglePageCompTestOptionsList
import singlepage.SinglePageOptionsViewHolder
import singlepage.SinglePageQuestionViewHolder
import test.summary.viewholders.AttemptedSectionViewHolder
import test.summary.viewholders.AttemptedSectionsSummaryViewHolder
import test.summary.viewholders.SectionsSummaryTitleViewHolder
import test.summary.viewholders.UnattemptedSectionsSummaryViewHolder

/**
 * The rows of the ASM test's lists: the submit dialog's time left and counts (SubmitTestData, the
 * timer row following the live countdown when a timer model is given) and the sections summary
 * (its title with the timer and skip button, each reached section with its counts, each section
 * yet to come), and the questions of a single-page section, each followed by its options. The
 * question actions (the shared view model) take the title's button and an option's tap.
 */
class ASMTestQuestionNavigationAdapter(
    private val questionActions: QuestionActions?,
    private val countDownTimerViewModel: CountDownTimerViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Every item of an unlisted class, AttemptedSectionData among them, gets the attempted-section
     * layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SubmitTestData -> SubmitTestViewHolder.layoutResId
        is SectionsSummaryTitleData -> SectionsSummaryTitleViewHolder.layoutId
        is AttemptedSectionsSummaryData -> AttemptedSectionsSummaryViewHolder.layoutId
        is UnattemptedSectionsSummaryData -> UnattemptedSectionsSummaryViewHolder.layoutId
        is TestQuestions.Question -> SinglePageQuestionViewHolder.layoutRes
        is SinglePageCompTestOptionsList -> SinglePageOptionsViewHolder.layoutRes
        else -> AttemptedSectionViewHolder.layoutId
    }

    /**
     * A view type that getItemViewType does not produce still gets an attempted-section holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SubmitTestViewHolder.layoutResId -> SubmitTestViewHolder.create(inflater, parent)
            SectionsSummaryTitleViewHolder.layoutId -> SectionsSummaryTitleViewHolder.create(inflater, parent)
            AttemptedSectionsSummaryViewHolder.layoutId -> AttemptedSectionsSummaryViewHolder.create(inflater, parent)
            UnattemptedSectionsSummaryViewHolder.layoutId -> UnattemptedSectionsSummaryViewHolder.create(inflater, parent)
            SinglePageQuestionViewHolder.layoutRes -> SinglePageQuestionViewHolder.create(inflater, parent)
            SinglePageOptionsViewHolder.layoutRes -> SinglePageOptionsViewHolder.create(inflater, parent)
            else -> AttemptedSectionViewHolder.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding dispatches on the item's class and casts the holder to the kind chosen for that
        // class; items of unlisted classes are not bound. A question is wrapped into a
        // CompTestQuestion with its ques value in both arguments, or an empty string when ques or
        // its value is null.
        when (val item = getItem(position)) {
            is SubmitTestData -> (holder as SubmitTestViewHolder).bind(item, countDownTimerViewModel)
            is SectionsSummaryTitleData -> (holder as SectionsSummaryTitleViewHolder).bind(item, questionActions, countDownTimerViewModel)
            is AttemptedSectionsSummaryData -> (holder as AttemptedSectionsSummaryViewHolder).bind(item)
            is UnattemptedSectionsSummaryData -> (holder as UnattemptedSectionsSummaryViewHolder).bind(item)
            is AttemptedSectionData -> (holder as AttemptedSectionViewHolder).bind(item)
            is TestQuestions.Question -> (holder as SinglePageQuestionViewHolder)
                .bindQuestion(CompTestQuestion(item.ques?.value.orEmpty(), item.ques?.value.orEmpty()))
            is SinglePageCompTestOptionsList -> (holder as SinglePageOptionsViewHolder).bindOptions(item, questionActions)
        }
    }

    companion object {
        /**
         * Items are identified by equality alone. An item whose data changes therefore counts as a
         * removed row plus a new one, and two equal items in one list are the same row to the
         * diff.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
