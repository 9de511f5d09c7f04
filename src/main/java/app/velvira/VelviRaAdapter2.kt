/*
 * Feeds a RecyclerView with a mixed list of course page models, picking a row layout and holder
 * for each model by its class. getItemViewType turns an item's class into a layout resource id,
 * onCreateViewHolder turns that id back into a holder built by the holder's own create function,
 * and onBindViewHolder dispatches on the holder's class and casts the item at the same position to
 * the model that holder expects. The three methods must stay in step: a new model type needs a
 * branch in each, with the same id in the first two. The course id, course name, both coupon view
 * models and the curriculum state are held for the adapter's lifetime and reach only the
 * DraveToList and CurriculumAndSelection rows.
 */
package app.velvira

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.analytics.NineValueHolder

import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.Doubt
import com.dornerio.tbapp.models.velviRa.DraveToList
import com.dornerio.tbapp.models.velviRa.ImageTextDoubleRow
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.viewHolders.DoubtViewHolder

import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel

import app.course.holders.CourseTitleViewHolder
import app.course.holders.ClassFeatureViewHolder
import app.course.holders.SingleRowViewHolder
import app.course.holders.DoubleRowViewHolder
import app.course.holders.PricingDetailsViewHolder
import app.course.holders.SkillCourseTitleViewHolder
import app.course.holders.CourseDetailPointerParentViewHolder
import app.course.holders.ShortDescriptionViewHolder
import app.course.holders.WhatWillYouGetTitleViewHolder
import app.course.holders.WhatWillYouGetParentViewHolder
import app.course.holders.DraveToViewHolder
import app.course.holders.CalveDexPointerViewHolder
import app.course.holders.VelviRaVideoViewHolder

import app.calvedex.curriculum.SelectionCurriculumViewHolder

/**
 * Items are typed as Any, so nothing at compile time limits what is submitted; VelviRaDiffCallback
 * decides which items count as the same or changed when a new list arrives. Every inflater is
 * taken from the parent ViewGroup's context, while the Context given here goes only to
 * SkillCourseTitleViewHolder and SelectionCurriculumViewHolder.
 */
class VelviRaAdapter2(
    private val context: Context,
    private val parentFragmentManager: FragmentManager,
    private val courseId: String,
    private val courseName: String,
    private val couponCodeApplyViewModel: CouponApplyViewModel,
    private val curriculumState: NineValueHolder?,
    private val couponSharedViewModel: CouponViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(VelviRaDiffCallback()) {

    /**
     * Widens ListAdapter's protected getItem to public so code holding the adapter can read the
     * item at a position of the current list.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The view type is the row's layout resource id: a Doubt item, for example, yields
     * R.layout.course_selling_dialog_doubt, which onCreateViewHolder maps to DoubtViewHolder.
     * Checks run top to bottom and the first class match wins. An item of any unlisted class gets
     * 0, which no branch of onCreateViewHolder matches, so the !! there throws a
     * NullPointerException; every submitted item must be one of these types.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is CalveDexCourseTitleInfo -> {
                R.layout.skill_academy_header_component
            }
            is VelviRaInfo -> {
                R.layout.course_selling_dialog_video

            }
            is ClassFeature -> {
                R.layout.course_selling_course_overview
            }
            is ImageTextSingleRow -> {
                R.layout.course_selling_content_included_single_row
            }
            is ImageTextDoubleRow -> {
                R.layout.course_selling_content_included_double_row
            }
            is Doubt -> {
                R.layout.course_selling_dialog_doubt
            }

            is PricingDetailsData -> {
                // From here on the id comes from the holder's own accessor instead of R.layout,
                // and onCreateViewHolder compares against the same accessor, so both sides agree
                // as long as it returns the same value on every call.
                PricingDetailsViewHolder.getLayoutId()
            }
            is SkillCourseTitleInfo -> {
                SkillCourseTitleViewHolder.getLayoutId()
            }
            is CourseDetailPointerData -> {
                CourseDetailPointerParentViewHolder.getLayoutRes()
            }
            is ShortDescriptionItem -> {
                ShortDescriptionViewHolder.factory.layoutRes
            }
            is WhatWillYouGetTitleItem -> {
                WhatWillYouGetTitleViewHolder.layoutId
            }
            is WhatWillYouGetData -> {
                WhatWillYouGetParentViewHolder.layoutId
            }
            is DraveToList -> R.layout.dynamic_coupon_parent

            is CalveDexDetailPointerData -> {
                R.layout.skill_academy_course_pointer_parent
            }
            is CurriculumAndSelection -> {
                R.layout.tbselect_download_curriculum_item
            }

            else -> {
                0
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder?
        viewHolder = when (viewType) {
            // Each branch calls the holder's create function with an inflater from the parent's
            // context and the parent ViewGroup; a few holders take extra arguments.
            R.layout.skill_academy_header_component -> {
                CourseTitleViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            R.layout.course_selling_dialog_video -> {
                VelviRaVideoViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            R.layout.course_selling_course_overview -> {
                ClassFeatureViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup)
            }

            R.layout.course_selling_content_included_single_row -> {
                SingleRowViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }

            R.layout.course_selling_content_included_double_row -> {
                DoubleRowViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }

            R.layout.course_selling_dialog_doubt -> {
                // DoubtViewHolder is the only holder given the fragment manager passed to the
                // adapter.
                DoubtViewHolder.create(parentFragmentManager, LayoutInflater.from(viewGroup.context), viewGroup)
            }

            PricingDetailsViewHolder.getLayoutId() -> {
                PricingDetailsViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }

            // This holder is always created with showTopBanner set to true, and with the adapter's
            // Context in addition to the inflater.
            SkillCourseTitleViewHolder.getLayoutId() -> {
                SkillCourseTitleViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    context,
                    showTopBanner = true
                )
            }

            CourseDetailPointerParentViewHolder.getLayoutRes() -> {
                CourseDetailPointerParentViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }

            // These branches return straight from the when instead of assigning viewHolder; the
            // result is the same as going through the !! below, since the value is non-null.
            ShortDescriptionViewHolder.factory.layoutRes -> {
                return ShortDescriptionViewHolder.factory.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }

            WhatWillYouGetTitleViewHolder.layoutId -> {
                return WhatWillYouGetTitleViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            WhatWillYouGetParentViewHolder.layoutId -> {
                return WhatWillYouGetParentViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            R.layout.dynamic_coupon_parent -> {
                return DraveToViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }

            R.layout.tbselect_download_curriculum_item -> {
                SelectionCurriculumViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    context
                )
            }

            R.layout.skill_academy_course_pointer_parent -> {
                CalveDexPointerViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }

            else -> {
                null
            }
        }

        // Throws a NullPointerException when viewType matched no branch, which is the case for
        // items that getItemViewType mapped to 0.
        return viewHolder!!
    }

    /**
     * Dispatches on the holder's class, not the item's, and casts the item at the same position to
     * the model that holder was created for. The cast holds because each model class yields one id
     * and each id one holder: a WhatWillYouGetData item gets
     * WhatWillYouGetParentViewHolder.layoutId and so a WhatWillYouGetParentViewHolder. If that
     * pairing changes in only one method, the cast throws ClassCastException. A holder of an
     * unlisted class is left unbound, since this when has no else.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        when (viewHolder) {
            is CourseTitleViewHolder -> {
                viewHolder.bind(currentItem as CalveDexCourseTitleInfo)
            }
            is VelviRaVideoViewHolder -> {
                viewHolder.bind(currentItem as VelviRaInfo)
            }
            is ClassFeatureViewHolder -> {
                viewHolder.bind(currentItem as ClassFeature)
            }
            is SingleRowViewHolder -> {
                viewHolder.bind(currentItem as ImageTextSingleRow)
            }
            is DoubleRowViewHolder -> {
                viewHolder.bind(currentItem as ImageTextDoubleRow)
            }
            is DoubtViewHolder -> {
                viewHolder.bind(currentItem as Doubt)
            }

            is PricingDetailsViewHolder -> {
                viewHolder.bind(currentItem as PricingDetailsData)
            }
            is SkillCourseTitleViewHolder -> {
                viewHolder.bind(currentItem as SkillCourseTitleInfo)
            }
            is CourseDetailPointerParentViewHolder -> {
                viewHolder.bind(currentItem as CourseDetailPointerData)
            }
            is ShortDescriptionViewHolder -> {
                viewHolder.bind(currentItem as ShortDescriptionItem)
            }
            is WhatWillYouGetTitleViewHolder -> {
                viewHolder.bind(currentItem as WhatWillYouGetTitleItem)
            }
            is WhatWillYouGetParentViewHolder -> {
                viewHolder.bind(currentItem as WhatWillYouGetData)
            }

            is DraveToViewHolder -> {
                // DraveToList rows also receive the course id and both coupon view models held by
                // the adapter.
                viewHolder.bind(
                    currentItem as DraveToList,
                    courseId,
                    couponCodeApplyViewModel,
                    couponSharedViewModel
                )
            }
            is CalveDexPointerViewHolder -> {
                viewHolder.bind(currentItem as CalveDexDetailPointerData)
            }

            is SelectionCurriculumViewHolder -> {
                // The curriculum row gets the course id and name, false as the fourth argument,
                // and curriculumState, which may be null since the constructor allows it.
                viewHolder.bind(
                    currentItem as CurriculumAndSelection,
                    courseId,
                    courseName,
                    false,
                    values = curriculumState
                )
            }
        }
    }
}
