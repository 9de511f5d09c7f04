/*
 * Shows a mixed list of "About the course" rows, choosing a view holder and a bind call from each
 * item's class. getItemViewType turns the class into one of eight type constants,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder back by the
 * same item class. Both methods depend on that mapping: a type constant and a holder class must
 * stay paired. DiffUtil compares rows by class, and title rows also by their title resource.
 */
package app.coursedetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.SkillBannerViewHolder
import app.course.holders.StudentReviewsViewHolder
import app.course.ui.TitleViewHolder
import app.databinding6.TitleDalteViaBinding
import app.select.holders.CourseSkillTitleViewHolder
import app.select.instructor.InstructorAndSolnoDorViewHolder
import com.dornerio.tbapp.base_course.CourseFaqViewHolder
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * The rows of a bought course's "About the course" tab, as AboutTheCourseRepo builds them: the
 * course head, titles, what the course gives, the certificate banner, the skills covered, the
 * instructors and guest speakers, student reviews and FAQs. [fromScreen] goes to the reviews row.
 */
class CourseDetailsAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseDetailsDiffCallback()) {

    /**
     * Any item class not listed here throws at once, so onCreateViewHolder and onBindViewHolder
     * never see an unknown item.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CourseDetails -> TYPE_COURSE_DETAILS
        is TitleItem -> TYPE_TITLE
        is WhatYouGotItem -> TYPE_WHAT_YOU_GOT
        is SkillCoursesBanner -> TYPE_CERTIFICATE_BANNER
        is CourseWhatIsCoveredTitleItem -> TYPE_SKILLS
        is InstructorAndSolnoDorList -> TYPE_INSTRUCTORS
        is CourseStudentReviews -> TYPE_REVIEWS
        is CourseFaqItem -> TYPE_FAQ
        else -> throw IllegalArgumentException("No row for ${getItem(position)?.javaClass}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // TYPE_FAQ has no branch of its own and reaches the else case; a new type must get its own
        // branch here, or it will be given a FAQ holder.
        return when (viewType) {
            TYPE_COURSE_DETAILS -> CourseDetailsViewHolder.create(parent)
            // The title row is the one holder built from a binding inflated here rather than by a
            // create method on the holder.
            TYPE_TITLE -> TitleViewHolder(
                DataBindingUtil.inflate<TitleDalteViaBinding>(inflater, com.dornerio.tbapp.R.layout.title_dalte_via, parent, false)
            )
            TYPE_WHAT_YOU_GOT -> WhatYouGotViewHolder.create(inflater, parent)
            TYPE_CERTIFICATE_BANNER -> SkillBannerViewHolder.create(inflater, parent)
            TYPE_SKILLS -> CourseSkillTitleViewHolder.create(inflater, parent)
            TYPE_INSTRUCTORS -> InstructorAndSolnoDorViewHolder.create(inflater, parent)
            // Only the reviews holder takes the adapter's context and fromScreen when it is built.
            TYPE_REVIEWS -> StudentReviewsViewHolder.create(context, inflater, parent, fromScreen)
            else -> CourseFaqViewHolder.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below works only because getItemViewType gave the same class the matching
        // holder.
        when (val item = getItem(position)) {
            is CourseDetails -> (holder as CourseDetailsViewHolder).bind(item)
            is TitleItem -> (holder as TitleViewHolder).bind(item)
            is WhatYouGotItem -> Unit
            is SkillCoursesBanner -> (holder as SkillBannerViewHolder).bind(item)
            is CourseWhatIsCoveredTitleItem -> (holder as CourseSkillTitleViewHolder).bind(item)
            is InstructorAndSolnoDorList -> (holder as InstructorAndSolnoDorViewHolder).bind(item, fromScreen)
            is CourseStudentReviews -> (holder as StudentReviewsViewHolder).bindReviews(item.list)
            is CourseFaqItem -> (holder as CourseFaqViewHolder).bind(item)
        }
    }

    private class CourseDetailsDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows of the same class count as one item, except titles, which must also share titleInt.
         * For example, two TitleItems with different titleInt values are treated as separate rows
         * and are moved rather than redrawn.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass && (oldItem !is TitleItem || oldItem.titleInt == (newItem as TitleItem).titleInt)

        /**
         * The lint warning is suppressed because the items are typed as Any. For classes that do
         * not override equals, == is only an identity check, so any new instance counts as changed
         * content.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    /**
     * The values only need to be distinct from one another; they pass from getItemViewType to
     * onCreateViewHolder and are never stored.
     */
    companion object {
        private const val TYPE_COURSE_DETAILS = 1
        private const val TYPE_TITLE = 2
        private const val TYPE_WHAT_YOU_GOT = 3
        private const val TYPE_CERTIFICATE_BANNER = 4
        private const val TYPE_SKILLS = 5
        private const val TYPE_INSTRUCTORS = 6
        private const val TYPE_REVIEWS = 7
        private const val TYPE_FAQ = 8
    }
}
