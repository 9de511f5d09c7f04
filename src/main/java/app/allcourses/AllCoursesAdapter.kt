/*
 * Renders a mixed list of course-page rows in a RecyclerView, where each row's data object decides
 * its layout. getItemViewType turns the item's class into a layout resource id, and
 * onCreateViewHolder turns that id back into a holder. onBindViewHolder then picks the bind call
 * by holder class and casts the item to the type that holder expects. The three mappings must
 * agree for every item type: the id returned for an item needs a branch in onCreateViewHolder, and
 * the holder created there must be the one whose bind branch casts to that item class. ListAdapter
 * holds the list and diffs each submission with AllCoursesDiffCallback.
 */
package app.allcourses

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.CourseItemBinding
import app.coursefeatures.FeatureViewHolder
import app.databinding5.CategoryItemBinding
import app.databinding5.CouponItemBinding
import app.databinding5.CourseWhatYouGetItemBinding
import app.databinding5.ValneTroItemBinding
import app.databinding5.SubheadingItemBinding
import app.databinding5.TestPassNoticeItemBinding
import app.databinding5.TitleBinding
import app.holders.PassViewHolder
import app.holders.SubjectTagViewHolder
import app.holders.CouponViewHolder as TestPassCouponViewHolder
import app.holders.TestPassNoticeViewHolder
import app.holders.ViewMoreViewHolder
import app.search.adapters.CourseViewHolder
import app.testseries.explore.TestSeriesExploreViewModel
import testseries.explore.viewholders.TestPassStartsFromViewHolder
import app.viewholder.CategoryViewHolder
import app.viewholder.CouponViewHolder
import app.viewholder.CourseProgressViewHolder
import app.viewholder.CoursePitchCardViewHolder
import app.viewholder.CoursePitchesViewHolder
import app.viewholder.SubheadingViewHolder
import app.viewholder.TitleViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.models.course.CategoryData
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitches
import com.dornerio.tbapp.models.courses.allcourses.Subheading
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.viewType.CouponItem
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.referral.ReferralCardViewHolder
import valnetro.ui.ValneTroViewHolder

/**
 * Constructor values are passed on to the holders. allCoursesViewModel goes to most bind calls.
 * viewModel goes only to the test-pass coupon row, fragmentManager only to the notice and
 * starts-from holders, and fromScreen only to CourseViewHolder. The stored context is handed to
 * several holders separately from parent.context.
 */
class AllCoursesAdapter (
    private val context: Context,
    private val allCoursesViewModel: AllCoursesViewModel,
    private val fragmentManager: FragmentManager,
    private val viewModel: TestSeriesExploreViewModel,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(AllCoursesDiffCallback()) {

    /**
     * The branches are checked top to bottom with is, so an item that is an instance of more than
     * one listed class gets the first matching layout. Any unlisted item maps to 0. Resource ids
     * are never 0, so onCreateViewHolder reaches its null branch, and the trailing !! throws a
     * NullPointerException.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // getItem reads the list currently held by ListAdapter, whose entries are typed Any, so
        // the class check here is the only thing that sorts rows.
        return when (getItem(position)) {
            is TBPass -> R.layout.test_pass_item
            is ValneTro -> R.layout.all_courses_course_pass_item
            is TestPassNoticeItem -> R.layout.test_pass_notice_item
            is CouponItem -> R.layout.all_courses_coupon_item
            is EnrolledClassData -> R.layout.course_progress_item
            is Course -> R.layout.course_item
            is CategoryData -> R.layout.my_courses_item_category
            is TitleItem -> R.layout.courses_title_item
            is Feature -> R.layout.item_course_what_will_you_get
            is TestPassStartsFrom -> com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item
            is TestPassCouponItem -> R.layout.test_pass_coupon_item
            is SubjectTagsList -> R.layout.course_subject_tag
            is ViewMoreItemViewType -> R.layout.courses_view_more_item
            is CourseProductPitches -> CoursePitchesViewHolder.layoutId
            is CourseProductPitch -> CoursePitchCardViewHolder.layoutId
            is Subheading -> R.layout.item_subheading_layout
            is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts with as without checking the item's type first. It relies on the
        // holder having been created for this position's view type, and it throws
        // ClassCastException if the view-type and holder mappings ever disagree.
        val item = getItem(position)

        when (holder) {
            is ValneTroViewHolder -> {
                holder.bind(allCoursesViewModel, item as ValneTro, position)
            }

            is TestPassNoticeViewHolder -> {
                holder.bind(allCoursesViewModel, item as TestPassNoticeItem)
            }

            is CouponViewHolder -> {
                holder.bind(allCoursesViewModel, item as CouponItem)
            }

            is CourseProgressViewHolder -> {
                holder.bind(context, allCoursesViewModel, item as EnrolledClassData)
            }

            is CourseViewHolder -> {
                holder.bind(allCoursesViewModel, item as Course)
            }

            is CategoryViewHolder -> {
                holder.bind(allCoursesViewModel, item as CategoryData)
            }

            is TitleViewHolder -> {
                holder.bind(item as TitleItem)
            }

            is FeatureViewHolder -> {
                holder.bind(item as Feature)
            }

            is PassViewHolder -> {
                holder.bindPass(null, item as TBPass, "")
            }

            is TestPassStartsFromViewHolder -> {
                // Mark the pass as shown on the all-courses page
                if(item is TestPassStartsFrom) {
                    // The is check above guards only these two writes, which go onto the item's
                    // own tbPass before every bind. The cast in the bind call still runs
                    // unguarded.
                    item.tbPass.itemId = ""
                    item.tbPass.itemType = "allCoursesPage"
                }
                holder.bind(null, item as TestPassStartsFrom, "")
            }

            is TestPassCouponViewHolder -> {
                // This is the only branch that uses the TestSeriesExploreViewModel from the
                // constructor instead of allCoursesViewModel.
                holder.bindCoupon(viewModel,item as TestPassCouponItem)
            }

            is SubjectTagViewHolder -> {
                holder.bind(item as SubjectTagsList, allCoursesViewModel)
            }

            is ViewMoreViewHolder -> {
                holder.bind(allCoursesViewModel, item as ViewMoreItemViewType)
            }

            is CoursePitchesViewHolder -> {
                holder.bind(item as CourseProductPitches)
            }

            is CoursePitchCardViewHolder -> {
                holder.bind(item as CourseProductPitch)
            }

            is SubheadingViewHolder -> {
                holder.bind(item as Subheading)
            }

            is ReferralCardViewHolder -> {
                holder.bind(item as ReferralCardResponse)
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating from parent.context gives the rows the RecyclerView's theme. The stored
        // context is passed to holder constructors separately.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // viewType is a layout id here because getItemViewType returns layout ids, so each
            // branch must list the same constant returned for its item class.
            R.layout.course_progress_item -> {
                // Holders built through create inflate their own views from the inflater and
                // parent passed in.
                CourseProgressViewHolder.create(layoutInflater, parent)
            }
            R.layout.course_item -> {
                // attachToParent is false because RecyclerView attaches the row view itself.
                // viewType doubles as the layout to inflate.
                val binding = DataBindingUtil.inflate<CourseItemBinding>(layoutInflater, viewType, parent, false)
                CourseViewHolder(context, binding, fromScreen)
            }
            R.layout.my_courses_item_category -> {
                val binding = DataBindingUtil.inflate<CategoryItemBinding>(layoutInflater, viewType, parent, false)
                CategoryViewHolder(binding)
            }
            R.layout.courses_title_item -> {
                val binding = DataBindingUtil.inflate<TitleBinding>(layoutInflater, viewType, parent, false)
                TitleViewHolder(binding, context)
            }
            R.layout.item_course_what_will_you_get -> {
                val binding = DataBindingUtil.inflate<CourseWhatYouGetItemBinding>(layoutInflater, viewType, parent, false)
                FeatureViewHolder(binding)
            }

            R.layout.all_courses_course_pass_item -> {
                val binding = DataBindingUtil.inflate<ValneTroItemBinding>(layoutInflater, viewType, parent, false)
                ValneTroViewHolder(context, binding)
            }
            R.layout.test_pass_notice_item -> {
                val binding = DataBindingUtil.inflate<TestPassNoticeItemBinding>(layoutInflater, viewType, parent, false)
                TestPassNoticeViewHolder(context, binding, fragmentManager)
            }

            R.layout.test_pass_item -> {
                PassViewHolder.create(context, layoutInflater, parent)
            }
            R.layout.all_courses_coupon_item -> {
                val binding = DataBindingUtil.inflate<CouponItemBinding>(layoutInflater, viewType, parent, false)
                CouponViewHolder(binding)
            }
            R.layout.test_pass_coupon_item -> {
                TestPassCouponViewHolder.create(layoutInflater, parent)
            }

            // This id comes from the payment module's R, matching what getItemViewType returns for
            // TestPassStartsFrom.
            com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item -> {
                TestPassStartsFromViewHolder.create(context, layoutInflater, parent, fragmentManager)
            }

            R.layout.course_subject_tag -> {
                SubjectTagViewHolder.create(layoutInflater, parent)
            }

            R.layout.courses_view_more_item -> {
                ViewMoreViewHolder.create(layoutInflater, parent)
            }

            // This constant must equal CoursePitchesViewHolder.layoutId, which getItemViewType
            // returns for CourseProductPitches. Otherwise that item falls to the null branch.
            R.layout.item_course_product_pitch_layout -> {
                CoursePitchesViewHolder.create(layoutInflater, parent)
            }

            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> {

                ReferralCardViewHolder.create(layoutInflater, parent, "course")
            }

            // Likewise, this must equal CoursePitchCardViewHolder.layoutId, the value returned for
            // CourseProductPitch.
            R.layout.item_course_product_pitch_card -> {
                CoursePitchCardViewHolder.create(layoutInflater, parent)
            }

            R.layout.item_subheading_layout -> {
                val binding = DataBindingUtil.inflate<SubheadingItemBinding>(layoutInflater, viewType, parent, false)
                SubheadingViewHolder(binding, context)
            }
            else -> null
        }!!
    }

}
